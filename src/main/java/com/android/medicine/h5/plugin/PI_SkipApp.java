/*
 * Turns navigation requests from JavaScript in an H5 web page into app navigation. execute reads
 * the first JSON argument and resolves a relative url against one of two base urls, chosen by
 * pageType. It then calls skipApp. With jumpType 2, skipApp opens another H5 page with query
 * parameters added; otherwise it picks a native screen by pageType and starts it through the
 * hosting fragment ctx. For product ids that are not 32 characters long, the isSale check runs
 * asynchronously. Its reply or error comes back over the default EventBus to the onEventMainThread
 * handlers, which rely on the setMeal, setMealId and awaitingIsSale fields set before the request.
 */
package com.android.medicine.h5.plugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.medicine.activity.AC_Main;
import com.android.medicine.activity.common.chat.FG_ChatNewCustomP2P;
import com.android.medicine.activity.forum.FG_Post;
import com.android.medicine.activity.forum.FG_Post_;
import com.android.medicine.activity.forum.FG_PostsDetail;
import com.android.medicine.activity.forum.FG_SpecialistHomePage;
import com.android.medicine.activity.forum.FG_V4CircleDetail;
import com.android.medicine.activity.home.FG_SpecialTopicComment;
import com.android.medicine.activity.home.commonask.FG_NewProblemList;
import com.android.medicine.activity.home.nearbypharmacy.FG_PharmacyDetail;
import com.android.medicine.activity.home.nearbypharmacy.FG_PharmacyList;
import com.android.medicine.activity.home.pickcoupon.FG_PickCouponCentre;
import com.android.medicine.activity.home.pickcoupon.FG_PickCouponResult;
import com.android.medicine.activity.home.pickcoupon.FG_ZyCouponDetail;
import com.android.medicine.activity.home.preferential.FG_PreferentialDrugActivity;
import com.android.medicine.activity.home.preferential.FG_ShippingGoodsBranchSuitable;
import com.android.medicine.activity.my.familymedicine.FG_MemberMedicine;
import com.android.medicine.activity.my.login.FG_BindingMobile;
import com.android.medicine.activity.my.mygradescore.FG_MyScore;
import com.android.medicine.activity.my.shippinggoods.FG_ShippingGoods;
import com.android.medicine.activity.my.winningrecord.FG_PostAddress;
import com.android.medicine.activity.my.winningrecord.FG_WinningRecord;
import com.android.medicine.activity.pharmacies.FG_PharmacyContent;
import com.android.medicine.activity.pharmacies.FG_PharmacyDetail_Noopen;
import com.android.medicine.activity.pharmacies.FG_PharmacyDetail_Society;
import com.android.medicine.activity.pharmacies.address.FG_ChangeAddress;
import com.android.medicine.activity.proclassify.FG_ProShareDetaile;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.activity.quickCheck.disease.FG_DiseaseBrief;
import com.android.medicine.activity.quickCheck.disease.FG_DiseaseFormulaProductList;
import com.android.medicine.activity.scoremall.FG_ScoreMall;
import com.android.medicine.activity.shoppingCard.FG_ShoppingCartRoot;
import com.android.medicine.api.API_Drug;
import com.android.medicine.bean.quickCheck.product.BN_IsSaleProductBody;
import com.android.medicine.bean.quickCheck.product.httpparams.HM_IsSale;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_Product;
import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicine.h5.droidpluginapi.QWJSBridgeFragment;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_Login;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SkipAppPlugin<br/>
 * 插件类型
 * <P>
 * 1 跳转到app原生页面
 * <P>
 * 2 跳转到h5新页面
 */
public class PI_SkipApp extends Plugin {

    public static final String COMMON_SUCCESS = "commonSuccess";
    /**
     * Holds the callback id of the most recent execute call; each call overwrites it.
     */
    private String callbackId;

    /**
     * Registering here lets the onEventMainThread handlers below receive bus events for the life
     * of the plugin; the isRegistered check keeps a second registration of the same instance from
     * being attempted.
     */
    public PI_SkipApp() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Only args[0] is read. If it is missing or not an object, getJSONObject throws, and the
     * defaults below stay in place. With an empty url and pageType 0, the empty url becomes
     * BASE_URL_SHARE_NEW. jumpType 0 routes to the native branch, where pageType 0 matches no
     * case, so nothing opens.
     */
    @Override
    public PluginResult execute(String action, JSONArray args, String callbackId) {
        this.callbackId = callbackId;

        String title = "";
        String url = "";
        int pageType = 0;
        int jumpType = 0;
        JSONObject params = null;
        boolean progressbar = false;

        try {
            JSONObject jsonObject = args.getJSONObject(0);
            // The opt getters never throw on absent keys. They return "" for strings, 0 for ints,
            // false for booleans and null for optJSONObject, so params can be null even when
            // parsing succeeds.
            title = jsonObject.optString("title");
            pageType = jsonObject.optInt("pageType");
            url = jsonObject.optString("url");
            jumpType = jsonObject.optInt("jumpType");
            params = jsonObject.optJSONObject("params");
            progressbar = jsonObject.optBoolean("progressbar");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Any action other than "startSkipApp" skips navigation but still gets the same NO_RESULT
        // reply.
        if (action.equals("startSkipApp")) {
            // These pageTypes resolve relative urls against BASE_URL_H5_NEW; every other pageType
            // uses BASE_URL_SHARE_NEW. A url containing "http:" or "https:" anywhere is kept as
            // given. Joining is plain concatenation with no slash added: url "a/b.html" with
            // pageType 2012 becomes BASE_URL_H5_NEW + "a/b.html", and with pageType 2001 it
            // becomes BASE_URL_SHARE_NEW + "a/b.html".
            if (pageType == -21 ||
                    pageType == 2012 ||
                    pageType == 2016 ||
                    pageType == 2015 ||
                    pageType == 2017 ||
                    pageType == 2018 ||
                    pageType == 2019
                    || pageType == 2003
                    || pageType == 2024
                    || pageType == 2020
                    || pageType == 2040) {
                skipApp(title, url.contains("http:") || url.contains("https:") ? url : (FinalData.BASE_URL_H5_NEW + url), pageType, jumpType, params, progressbar);
            } else {
                skipApp(title, url.contains("http:") || url.contains("https:") ? url : (FinalData.BASE_URL_SHARE_NEW + url), pageType, jumpType, params, progressbar);
            }
        }

        // The reply carries no data and is marked to keep the callback. Native screens are started
        // inside skipApp before this returns, but the isSale path finishes later through the bus.
        PluginResult r = new PluginResult(PluginResult.Status.NO_RESULT);
        r.setKeepCallback(true);
        return r;
    }

    public void startNewH5Page() {

    }

    /**
     * Set-meal flag and id read from params for pageType 1024 and 1035. They are kept in fields so
     * the asynchronous isSale reply can still put them into the detail bundle, and they are reset
     * to false and "" whenever a product detail page is opened.
     */
    private boolean setMeal;
    private String setMealId;
    /**
     * True from the moment an isSale request is sent until its reply or error is handled. Both
     * handlers ignore isSale events while it is false, so each request is acted on at most once.
     */
    private boolean awaitingIsSale;

    /**
     * jumpType 2 opens an H5 page; any other jumpType takes the native branch. Most pageTypes read
     * from params without a null check, so callers send a params object for them.
     */
    public void skipApp(String title, String url, int pageType, int jumpType, JSONObject params, boolean progressbar) {
        Bundle bundle = new Bundle();
        if (jumpType == 2) {
            String id = "";
            String promotionId = "";
            String drugGuideId = null;
            String mktgId = "";
            String couponId = "";
            int couType = 0;
            String isBiz = "Y";
            // First pass collects values per pageType, and the second pass builds the query. For
            // 2014, isBiz stays "Y" when params is absent; when params is present but lacks isBiz,
            // optString gives "".
            if (pageType == 2001 || pageType == 2005 || pageType == 2002) {
                id = params.optString("id");
            } else if (pageType == 2004) {
                id = params.optString("id");
                promotionId = params.optString("promotionId");
                mktgId = params.optString("mktgId");
            } else if (pageType == 2009) {
                id = params.optString("attentionId");
                drugGuideId = params.optString("drugGuideId");
            } else if (pageType == 2014) {
                if (params != null) {
                    isBiz = params.optString("isBiz");
                }
            }

            // The login token is only appended when the url's host matches one of the two base url
            // hosts. For any other host, or a url without a host, the token parameter is still
            // added but is empty, e.g. "?id=7&token=".
            String token = isAppHost(url) ? String.valueOf(ctx.TOKEN) : "";
            if (pageType == 2001) {
                // Values are concatenated as they are. With id "7" and token "abc", url becomes
                // url + "?id=7&token=abc".
                url = url + "?id=" + id + "&token=" + token;
            } else if (pageType == 2002) {
                url = url + "?id=" + id + "&token=" + token;
            } else if (pageType == 2004) {
                url = url + "?id=" + id + "&promotionId=" + promotionId + "&token=" + token + "&mktgId=" + mktgId;
            } else if (pageType == 2005) {
                // This case joins with '&' instead of '?', so its parameters extend a query
                // already in url. It also casts ctx to FG_WebviewPage to read isSpecial, so it
                // needs that host.
                String deviceId = QWJSBridgeFragment.getDeviceId(ctx.getActivity());
                url = url + "&id=" + id + "&token=" + token + "&device=" + deviceId + "&isSpecial=" + ((FG_WebviewPage) ctx).isSpecial;
            } else if (pageType == 2009) {
                url = url + "?attentionId=" + id + "&drugGuideId=" + drugGuideId + "&token=" + token;
            } else if (pageType == 2006) {
                url = url + "?token=" + token;
            } else if (pageType == 2010) {
                url = url + "?token=" + token;
            } else if (pageType == 2008) {
                url = url + "?token=" + token;
            } else if (pageType == 2011) {
                // Coupon pages get id and type but no token. For example, id "c1" and type 3 give
                // url + "?id=c1&type=3". A jumpType 2 pageType not named in this chain keeps its
                // url unchanged.
                couponId = params.optString("id");
                couType = params.optInt("type");
                url = url + "?id=" + couponId + "&type=" + couType;
            }
            // Only 2014 passes isBiz to the next H5 page, which needs the Bundle overload; every
            // other pageType uses the positional overload.
            if (pageType == 2014) {
                bundle.putString("url", url);
                bundle.putString("title", title);
                bundle.putInt("pageType", pageType);
                bundle.putBoolean("progressbar", progressbar);
                bundle.putString("isBiz", isBiz);
                H5_PageForward.h5ForwardToH5Page(ctx.getActivity(), bundle);
            } else {
                H5_PageForward.h5ForwardToH5Page(ctx.getActivity(), url, title, pageType, progressbar);
            }
        } else { // 其他native界面
            String id = "";
            // Pages listed here take their main key from params "id". Later cases that use id rely
            // on this pass; a missing key leaves it "".
            if (pageType == 1001 || pageType == 1002
                    || pageType == 1004 || pageType == 1003
                    || pageType == 1007 || pageType == 1009
                    || pageType == 1008 || pageType == 1024
                    || pageType == 1035 || pageType == 1025
                    || pageType == 1026 || pageType == 1027) {
                id = params.optString("id");
            } else if (pageType == 1005) {
                String drugId = params.optString("drugId");
                String drugName = params.optString("drugName");
                String drugImgUrl = params.optString("drugImgUrl");
                String branchId = params.optString("branchId");
                String consultTitle = params.optString("consultTitle");
                String label = params.optString("label");
                String promotionId = params.optString("promotionId");
            }
            if (pageType == 1001) {
                String diseaseName = params.optString("diseaseName");
                // Opens the disease brief screen keyed by the shared id and a diseaseName from
                // params.
                bundle.putString("diseaseId", id);
                bundle.putString("diseaseName", diseaseName);
                Intent it = AC_ContainFGBase.createAnotationIntent(ctx.getActivity(), FG_DiseaseBrief.class.getName(), title, bundle);
                ctx.startActivity(it);
            } else if (pageType == 1003) {
                bundle.putString("moduleId", id);
                Intent it = AC_ContainFGBase.createAnotationIntent(ctx.getActivity(), FG_NewProblemList.class.getName(), title, bundle);
                ctx.startActivity(it);
            } else if (pageType == 1004) {
                // Reads "id" again as diseaseId and "zufangId" as formulaId. The "fromH5" marker
                // travels in the bundle to the formula product list.
                String diseaseId = params.optString("id");
                String formulaId = params.optString("zufangId");
                bundle.putString("diseaseId", diseaseId);
                bundle.putString("formulaId", formulaId);
                bundle.putString("fromH5", "fromH5");
                Intent it = AC_ContainFGBase.createIntent(ctx.getActivity(), FG_DiseaseFormulaProductList.class.getName(), title, bundle);
                ctx.startActivity(it);
            } else if (pageType == 1005) { // 预设语商品咨询功能
                String drugId = params.optString("drugId");
                String drugName = params.optString("drugName");
                String drugImgUrl = params.optString("drugImgUrl");
                String branchId = params.optString("branchId");
                String consultTitle = params.optString("consultTitle");
                String label = params.optString("label");
                String promotionId = params.optString("promotionId");

                // Pharmacist consultation: product and branch details from params go into a chat
                // bundle, and the chat screen opens under the title "咨询药师".
                Bundle b = FG_ChatNewCustomP2P.createBundle(consultTitle, 0L, null, 0, branchId, drugId, drugName, drugImgUrl, label, promotionId);
                Intent it = AC_Chat.createIntent(ctx.getActivity(), FG_ChatNewCustomP2P.class.getName(), "咨询药师", b, AC_Chat.class);
                ctx.startActivity(it);
            } else if (pageType == 1012) {
                // 添加家庭药箱
                Intent intent = AC_ContainFGBase.createAnotationIntent(ctx.getActivity(), FG_MemberMedicine.class.getName(), "");
                // Both 1012 and 1015 open the same family medicine screen. 1012 also finishes the
                // hosting activity, so the web page does not remain behind it; 1015 leaves it in
                // the back stack.
                ctx.startActivity(intent);
                ctx.getActivity().finish();
            } else if (pageType == 1015) {
                // 添加家庭药箱
                Intent intent = AC_ContainFGBase.createAnotationIntent(ctx.getActivity(), FG_MemberMedicine.class.getName(), "");
                ctx.startActivity(intent);
            } else if (pageType == 1007) {// 评价
                // 未被禁言时才可发起评论
                if (Utils_Constant.isSilenced(ctx.getActivity())) {
                    Utils_Constant.checkAppealStatus(ctx.getActivity());
                } else {
                    String newMes = params.optString("nMes");
                    bundle.putString("subjectId", id);
                    bundle.putString("isSpecial", ((FG_WebviewPage) ctx).isSpecial);
                    bundle.putString("newMes", newMes);
                    bundle.putString("title", title);
                    // Casts ctx to FG_WebviewPage for isSpecial. The comment screen opens through
                    // AC_Login for a result with request code 200, and onActivityResult reacts to
                    // that code.
                    Intent it = AC_Login.createAnotationIntent(ctx.getActivity(), FG_SpecialTopicComment.class.getName(), ctx.getResources().getString(R.string.evaluate_title), bundle);
                    ctx.startActivityForResult(this, it, 200);
                }
            } else if (pageType == 1009) {// 领取优惠券结果
                // Only the coupon id is passed; the other arguments are fixed at 0, 0, "" and "".
                ctx.startActivity(FG_PickCouponResult.createIntent(ctx.getActivity(), id, 0, 0, "", ""));

            } else if (pageType == 1029) {
                String couponId2 = params.optString("couponId");
                String groupId = params.optString("groupId");
                int scope = params.optInt("scope");
                // Only couponId from params reaches the detail screen, with the source tag
                // "pickCouponList".
                Intent intent = FG_ZyCouponDetail.createIntent(ctx.getActivity(), couponId2, "pickCouponList", "");
                ctx.startActivity(intent);
            } else if (pageType == 1033) {
                Intent intent = AC_ContainFGBase.createAnotationIntent(ctx.getActivity(), FG_PickCouponCentre.class.getName(), "");
                ctx.startActivity(intent);
            } else if (pageType == 1034) {
                // Chat activities are closed first. CLEAR_TOP with SINGLE_TOP then removes
                // everything above an existing AC_Main and hands it this intent instead of
                // creating a new instance. The boolean extra marks this request apart from the
                // "is_back_to_home" request of 1031.
                ActivityMgr.getInstance().finishChatActivity();

                Intent it = new Intent(ctx.getActivity(), AC_Main.class);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                it.putExtra("is_back_to_membercenter", true);
                ctx.startActivity(it);

            } else if (pageType == 1010) {//选择分公司订单
                // pid and groupCount go straight to the branch selection screen; a missing
                // groupCount arrives as 0.
                String pid = params.optString("pid");
                int groupCount = params.optInt("groupCount");
                bundle.putString("pid", pid);
                bundle.putInt("groupCount", groupCount);

                Intent intentSuitableBranch = AC_ContainFGBase.createAnotationIntent(ctx.getActivity(), FG_ShippingGoodsBranchSuitable.class.getName(), "", bundle);
                ctx.startActivity(intentSuitableBranch);
            } else if (pageType == 1014) {
                // Records an analytics event before opening the nearby pharmacy list, which is
                // tagged with from "drugDetail".
                Utils_TalkingData.onEvent(ctx.getActivity(), ctx.getResources().getString(R.string.e_branch_fujinyaofang));

                Bundle factoryBundle = new Bundle();
                factoryBundle.putString("from", "drugDetail");

                Intent intent = AC_ContainFGBase.createAnotationIntent(ctx.getActivity(), FG_PharmacyList.class.getName(), ctx.getString(R.string.fg_medicineask_near_pharmacies), factoryBundle);
                ctx.startActivity(intent);
            } else if (pageType == 1011) {//商家分公司
                // The branch id comes from params "branchId" but is stored as "group_id".
                String groupId = params.optString("branchId");
                String branchName = params.optString("branchName");
                int type = params.optInt("type");
                Bundle b = new Bundle();
                b.putString("group_id", groupId);
                b.putString("title", branchName);
                b.putInt("type", type);
                boolean isCityOpen = false;
                // City status 3 selects the Noopen detail screen for type 1; any other status uses
                // FG_PharmacyDetail titled "药房详情".
                if (Util_Location.getHttpReqLocation(ctx.getActivity()).getCityStatus() == 3) {
                    isCityOpen = true;
                }
                Intent intent = null;
                // type picks the screen: 3 gives content, 1 gives the detail chosen by city
                // status, and 2 gives the Society detail. Any other type, including a missing one
                // (0), leaves intent null, so nothing is started.
                if (type == 3) {
                    intent = AC_ContainFGBase.createIntent(ctx.getActivity(), FG_PharmacyContent.class.getName(), "", b);
                } else if (type == 1) {
                    if (isCityOpen) {
                        intent = AC_ContainFGBase.createAnotationIntent(ctx.getActivity(), FG_PharmacyDetail_Noopen.class.getName(), "", b);
                    } else {
                        intent = AC_ContainFGBase.createAnotationIntent(ctx.getActivity(), FG_PharmacyDetail.class.getName(), "药房详情", b);
                    }
                } else if (type == 2) {
                    intent = AC_ContainFGBase.createAnotationIntent(ctx.getActivity(), FG_PharmacyDetail_Society.class.getName(), "", b);
                }
                if (intent != null) {
                    ctx.getActivity().startActivity(intent);
                }
            } else if (pageType == 1008) {
                // Unlike most cases, these values are put on the intent as extras rather than in a
                // bundle: id becomes couponId and mktgId becomes marketingCaseId.
                String couponId2 = params.optString("id");
                String groupId = params.optString("groupId");
                String marketingCaseId = params.optString("mktgId");

                Intent intent = AC_ContainFGBase.createAnotationIntent(ctx.getActivity(), FG_ZyCouponDetail.class.getName(), "");
                intent.putExtra("couponId", couponId2);
                intent.putExtra("marketingCaseId", marketingCaseId);
                ctx.startActivity(intent);
            } else if (pageType == 1013) {
                // Opens the shipping goods screen with a fixed argument of 0.
                ctx.startActivity(FG_ShippingGoods.createIntent(ctx.getActivity(), 0));
            } else if (pageType == 1016) {//我的优惠券
                String couponId2 = params.optString("id");
                Bundle b = new Bundle();
                // The coupon result screen is reused for the user's own coupon: myCouponId carries
                // the id and fromPager is set to 1.
                b.putString("myCouponId", couponId2);
                b.putInt("fromPager", 1);
                Intent intent = AC_ContainFGBase.createIntent(ctx.getActivity(), FG_PickCouponResult.class.getName(), null, b);
                ctx.startActivity(intent);
            } else if (pageType == 1017) {//优惠药品
                String proId = params.optString("id");
                String proTitle = params.optString("promotionId");
                // Only "id" is passed to the preferential drug screen; 1021 opens the same screen
                // keyed by "proid".
                Intent it = FG_PreferentialDrugActivity.createIntent(ctx.getActivity(), proId);
                ctx.startActivity(it);
            } else if (pageType == 1018) { //我的中奖记录
                Intent it = AC_ContainFGBase.createIntent(ctx.getActivity(), FG_WinningRecord.class.getName(), "我的中奖记录");
                ctx.startActivity(it);
            } else if (pageType == 1032) {//添加收货地址
                String wId = params.optString("wId");
                String type = params.optString("type");
                Bundle b = new Bundle();
                // Only the exact string "1" opens the edit address screen. Any other value,
                // including a missing type, opens the add address screen with the same wId.
                if ("1".equals(type)) {//编辑
                    b.putInt("from", 0);
                    b.putString("pageFrom", "Winningrecord");
                    b.putString("wId", wId);
                    Intent itSite = AC_ContainFGBase.createAnotationIntent(ctx.getActivity(), FG_ChangeAddress.class.getName(), "", b);
                    ctx.startActivity(itSite);
                } else {//添加
                    b.putInt("pageType", 0);
                    b.putString("wId", wId);
                    Intent intent = AC_ContainFGBase.createAnotationIntent(ctx.getActivity(), FG_PostAddress.class.getName(), ctx.getResources().getString(R.string.add_address), b);
                    ctx.startActivity(intent);
                }

            } else if (pageType == 1020) {
                //积分广告
                //如果是从积分商城过来的要返回商城
                if (!"integralMall".equals(((FG_WebviewPage) ctx).pageFrom)) {
                    // "integralMall".equals(...) is false for a null pageFrom, so any other origin
                    // opens the score page. Clearing pageFrom before finishing stops a later
                    // request from being mistaken for a return to the mall.
                    Intent itlevel = AC_ContainFGBase.createAnotationIntent(ctx.getActivity(), FG_MyScore.class.getName(), "我的积分", null);
                    ctx.startActivity(itlevel);
                } else {
                    ((FG_WebviewPage) ctx).pageFrom = "";
                    ctx.getActivity().finish();
                }

            } else if (pageType == 1021) {
                String proId = params.optString("proid");
                Intent it = FG_PreferentialDrugActivity.createIntent(ctx.getActivity(), proId);
                ctx.startActivity(it);
            } else if (pageType == 1023) {
                String code = params.optString("code");
                String groupProId = params.optString("groupProId");
                Bundle b = new Bundle();
                b.putString("groupProId", groupProId);
                b.putString("source", "收藏列表");
                // The product detail opens by groupProId, with source set to "收藏列表".
                Intent intent = AC_ContainFGBase.createAnotationIntent(ctx.getActivity(), FG_Production_Detail.class.getName(), "", b);
                ctx.startActivity(intent);
            } else if (pageType == 1022) {
                // The passport id comes from the "qzspInfo" preferences and defaults to "" when
                // the user has none stored.
                Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(ctx.getActivity(), "qzspInfo");
                String TOKENID = sharedPreferences.getString("S_USER_TOKEN", "");
                String PASSPORTID = sharedPreferences.getString("S_USER_PASSPORTID", "");

                BN_Shoppingcart_Product productDb = new BN_Shoppingcart_Product();
                String branchId = params.optString("branchId");
                String branchName = params.optString("branchName");
                String branchProId = params.optString("branchProId");
                String ProCode = params.optString("ProCode");
                String proName = params.optString("proName");
                String proBrand = params.optString("proBrand");
                String proSpec = params.optString("proSpec");
                String proImgUrl = params.optString("proImgUrl");
                String proPrice = params.optString("proPrice");
                int proStock = params.optInt("proStock");
                int saleStock = params.optInt("saleStock");
                String proTitle = params.optString("proTitle");
                String proPromotionId = params.optString("proPromotionId");
                String value = params.optString("value");
                int limitQty = params.optInt("limitQty");
                boolean reserve = params.optBoolean("reserve");

                // These four fields are fixed for products added from the web page, whatever
                // params contains; the remaining fields are copied from params below.
                productDb.setProLmitConsume(0.0);
                productDb.setProShowType(3);
                productDb.setProType(5);
                productDb.setProUnitNum(1);
                productDb.setPassportId(PASSPORTID);
                productDb.setBranchId(branchId);

                productDb.setBranchName(branchName);
                productDb.setBranchProId(branchProId);
                productDb.setProCode(ProCode);
                productDb.setProName(proName);
                productDb.setProBrand(proBrand);
                productDb.setProSpec(proSpec);
                productDb.setProImgUrl(proImgUrl);
                productDb.setProPrice(proPrice);
                productDb.setProStock(proStock);
                productDb.setSaleStock(saleStock);
                productDb.setProTitle(proTitle); //促销信息
                productDb.setProPromotionId(proPromotionId);
                // "value" must be a numeric string. An empty or missing value leaves the product
                // value unset.
                if (!TextUtils.isEmpty(value)) {
                    // A non-numeric value makes Double.valueOf throw NumberFormatException, which
                    // nothing here catches.
                    productDb.setProValue(Double.valueOf(value));
                }
                productDb.setLimitQty(limitQty);
                productDb.setReserve(reserve);

                // The prepared product is handed to the shopping cart screen titled "抢购详情" instead
                // of being stored here.
                Intent intent = FG_ShoppingCartRoot.createIntent(ctx.getActivity(), 0, false, "抢购详情", productDb);
                ctx.getActivity().startActivity(intent);
            } else if (pageType == 1024) {//跳转商品详情
                // An empty id does nothing. A 32-character id opens the detail screen directly; a
                // shorter or longer id, e.g. "12345", first asks the server whether it is on sale
                // at the stored branch.
                if (!TextUtils.isEmpty(id)) {
                    setMeal = params.optBoolean("setMeal", false);
                    setMealId = params.optString("mealId");
                    if (id.length() == 32) {
                        Bundle b = new Bundle();
                        b.putString("proId", id);
                        b.putBoolean("setMeal", setMeal);
                        b.putString("setMealId", setMealId);
                        Intent intent = AC_ContainFGBase.createAnotationIntent(ctx.getActivity(), FG_Production_Detail.class.getName(), "", b);
                        ctx.getActivity().startActivity(intent);
                        // Reset after use so a later detail request does not inherit this set-meal
                        // state.
                        setMealId = "";
                        setMeal = false;
                    } else {
                        Utils_SharedPreferences sp_pharmacy = new Utils_SharedPreferences(ctx.getActivity(), "App_pharmacy");
                        // An empty string is used when no pharmacy branch has been stored.
                        String currentBranchId = sp_pharmacy.getString("branchId", "");
                        // Set before the request so that even an immediate reply finds the flag
                        // raised.
                        awaitingIsSale = true;
                        API_Drug.isSale(new HM_IsSale(currentBranchId, id), ctx.getActivity());
                    }
                }
            } else if (pageType == 1035) {
                if (!TextUtils.isEmpty(id)) {
                    setMeal = params.optBoolean("setMeal", false);
                    setMealId = params.optString("mealId");
                    if (id.length() == 32) {
                        Bundle b = new Bundle();
                        // Same flow as 1024, except the direct path passes the id under
                        // "groupProId". The isSale path still opens with "proId" taken from the
                        // reply body.
                        b.putString("groupProId", id);
                        b.putBoolean("setMeal", setMeal);
                        b.putString("setMealId", setMealId);
                        Intent intent = AC_ContainFGBase.createAnotationIntent(ctx.getActivity(), FG_Production_Detail.class.getName(), "", b);
                        ctx.getActivity().startActivity(intent);
                        setMealId = "";
                        setMeal = false;
                    } else {
                        Utils_SharedPreferences sp_pharmacy = new Utils_SharedPreferences(ctx.getActivity(), "App_pharmacy");
                        String currentBranchId = sp_pharmacy.getString("branchId", "");
                        awaitingIsSale = true;
                        API_Drug.isSale(new HM_IsSale(currentBranchId, id), ctx.getActivity());
                    }
                }
            }else if(pageType == 1036){
                Bundle b = new Bundle();
                // Both values are forwarded from params without checks; missing keys arrive as "".
                b.putString("groupProId", params.optString("groupProId"));
                b.putString("actCode", params.optString("actCode"));
                Intent intent = AC_ContainFGBase.createAnotationIntent(ctx.getActivity(), FG_ProShareDetaile.class.getName(), "", b);
                ctx.getActivity().startActivity(intent);
            } else if (pageType == 1025) {
                // Circle detail is hosted by AC_NoActionBar and built from the shared id.
                Bundle b = FG_V4CircleDetail.createBundle(0, id, "");
                Intent intent = AC_NoActionBar.createAnotationIntent(ctx.getActivity(), FG_V4CircleDetail.class.getName(), b);
                ctx.startActivity(intent);
            } else if (pageType == 1026) {
                // 个人主页
                Bundle b = new Bundle();
                b.putString("expert_id", id);
                // The expert id and the user type from params "type" are attached with putExtras
                // after the intent is built; a missing type arrives as 0.
                b.putInt("UserType", params.optInt("type"));
                Intent intent = AC_ContainFGBase.createAnotationIntent(ctx.getActivity(), FG_SpecialistHomePage.class.getName(), "");
                intent.putExtras(b);
                ctx.getActivity().startActivity(intent);
            } else if (pageType == 1027) {//帖子详情
                // Post detail opens from the shared id.
                Intent intentPosts = FG_PostsDetail.createIntent(ctx.getActivity(), id);
                ctx.getActivity().startActivity(intentPosts);
            } else if (pageType == 1028) {//发帖
                // A logged-out user goes to login, which is given the FG_Post_ class name and
                // title. A logged-in but silenced user gets the appeal check; anyone else opens
                // the post editor.
                if (ctx.ISLOGIN) {
                    if (Utils_Constant.isSilenced(ctx.getActivity())) {
                        Utils_Constant.checkAppealStatus(ctx.getActivity());
                    } else {
                        Intent in = AC_ContainFGBase.createAnotationIntent(ctx.getActivity(), FG_Post.class.getName(), "发帖");
                        ctx.startActivity(in);
                    }
                } else {
                    ctx.toLogin(FG_Post_.class.getName(), "发帖");
                }
            }else if(pageType == 1030){
                Bundle b = new Bundle();
                // The "H5" pageFrom tag tells the binding screen where the request came from.
                b.putString("pageFrom", "H5");
                Intent intent = AC_ContainFGBase.createAnotationIntent(ctx.getActivity(), FG_BindingMobile.class.getName(), ctx.getString(R.string.my_account_binding_mobile), b);
                ctx.startActivity(intent);
            }else if(pageType == 1031){//首页

                // Same return to AC_Main as 1034, but with the "is_back_to_home" extra. Any
                // pageType not matched in this chain leaves the screen unchanged.
                ActivityMgr.getInstance().finishChatActivity();
                Intent it = new Intent(ctx.getActivity(),AC_Main.class);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                it.putExtra("is_back_to_home",true);
                ctx.startActivity(it);
            } else if (pageType == 1037) {
                Intent intent = AC_ContainFGBase.createAnotationIntent(ctx.getActivity(), FG_ScoreMall.class.getName(), "");
                ctx.startActivity(intent);
            }
        }
    }

    private static boolean isAppHost(String url) {
        // Hosts are compared case-insensitively with the hosts of both base urls. A relative or
        // host-less url gives null and therefore false.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        return host.equalsIgnoreCase(Uri.parse(FinalData.BASE_URL_H5_NEW).getHost())
                || host.equalsIgnoreCase(Uri.parse(FinalData.BASE_URL_SHARE_NEW).getHost());
    }

    /***
     * 从AC_Login返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a RESULT_OK return from the 1007 comment screen (request 200) notifies the page,
        // through the PluginCommon plugin with code "3001"; a cancel or any other request code is
        // ignored.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            PI_Android2JS p = (PI_Android2JS) ((FG_WebviewPage) ctx).pluginManager.getPlugin("PluginCommon");
            p.invokeJsFromAndroid("3001");
        }
    }

    public void onEventMainThread(BN_H5 event) {
        if (BN_H5.TASKID_ADD_SLOW_DISEASE == BN_H5.TASKID_ADD_SLOW_DISEASE) {
            // Tells the page's JavaScript through the PluginCommon plugin, with code "3002". This
            // requires ctx to be an FG_WebviewPage.
            PI_Android2JS p = (PI_Android2JS) ((FG_WebviewPage) ctx).pluginManager.getPlugin("PluginCommon");
            p.invokeJsFromAndroid("3002");
        }
    }

    /** 判断商品是否有货 */
    public void onEventMainThread(ET_H5 event) {
        // Every registered subscriber gets every ET_H5 on the default bus, so only an isSale reply
        // this instance is waiting for is handled here.
        if (event.taskId == ET_H5.TASKID_PRODUCT_IS_SALE && awaitingIsSale) {
            // Cleared first so a duplicate or late reply for the same task is ignored.
            awaitingIsSale = false;

            // The response is cast to the isSale body. When the product is on sale, the detail
            // screen opens with the id returned by the server and the set-meal state saved at
            // request time.
            BN_IsSaleProductBody body = (BN_IsSaleProductBody) event.httpResponse;
            if (body.isSaleFlag()) {
                Bundle b = new Bundle();
                b.putString("proId", body.getId());
                b.putBoolean("setMeal", setMeal);
                b.putString("setMealId", setMealId);
                Intent intent = AC_ContainFGBase.createAnotationIntent(ctx.getActivity(), FG_Production_Detail.class.getName(), "", b);
                ctx.getActivity().startActivity(intent);
                setMealId = "";
                setMeal = false;
            } else {
                // When the product is not on sale, only a toast is shown, and setMeal and
                // setMealId keep their values until the next 1024 or 1035 request overwrites them.
                ToastUtil.toast(ctx.getActivity(), ctx.getString(R.string.current_pharmacy_no_drug));
            }
        }

    }

    /** 判断商品是否有货发生错误 */
    public void onEventMainThread(ET_HttpError httpError) {

        // Failures are matched on the same isSale task id and only while a request is pending. The
        // server's error description is shown, and the cleared flag makes any later reply for that
        // request be ignored.
        if (httpError.taskId == ET_H5.TASKID_PRODUCT_IS_SALE && awaitingIsSale) {
            awaitingIsSale = false;
            ToastUtil.toast(ctx.getActivity(), httpError.errorDescription);
        }
    }
}
