/*
 * Loads the banner list for a home screen, hands the image addresses to the FG_BannerBase carousel
 * and, when a banner is tapped, opens the screen that banner's numeric type selects. The fragment
 * registers itself on EventBus when it is created and when its view is built, and unregisters when
 * the view is destroyed. getBanners reads the stored pharmacy branch and city, sends the request,
 * and the reply comes back as an ET_Banner or ET_BannerDb event. Either event goes to showBanners,
 * which keeps the list that bannerClick later indexes. Clicks for the HOME_PAGE source go through
 * the switch in bannerClick, and clicks for any other source go through gotemplte, whose type
 * codes lead to different screens. The static currentBranchId and currentBranchofCityName are
 * shared by all instances and feed the request and several click URLs.
 */
package com.android.medicine.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.common.chat.FG_ChatNewCustomP2P;
import com.android.medicine.activity.forum.FG_PostsDetail;
import com.android.medicine.activity.forum.FG_V4CircleDetail;
import com.android.medicine.activity.healthInfo.newhealthyinfo.FG_NewHealthyInfo;
import com.android.medicine.activity.home.nearbypharmacy.FG_ActivityDetail;
import com.android.medicine.activity.home.pickcoupon.FG_PlateformCouponCenter;
import com.android.medicine.activity.home.pickcoupon.FG_ZyCouponDetail;
import com.android.medicine.activity.membercenter.FG_MemberCardList;
import com.android.medicine.activity.membercenter.FG_MemberCenter;
import com.android.medicine.activity.my.invitation.FG_InviteForGift;
import com.android.medicine.activity.my.login.FG_Login;
import com.android.medicine.activity.my.newcustom.FG_NewCustom;
import com.android.medicine.activity.pharmacies.FG_PharmacyDetail_OPen;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.activity.proclassify.FG_SortProuction;
import com.android.medicine.activity.quickCheck.discover.FG_Found;
import com.android.medicine.activity.quickCheck.factory.FG_BrandDetail;
import com.android.medicine.activity.quickCheck.scheme.FG_HealthSchemeCatalog;
import com.android.medicine.activity.scoremall.FG_ScoreMall;
import com.android.medicine.api.API_Promotion;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.banner.BN_BannerBody;
import com.android.medicine.bean.banner.BN_BannerBodyBanners;
import com.android.medicine.bean.banner.HM_HomeQueryBanner;
import com.android.medicine.bean.eventtypes.ET_Banner;
import com.android.medicine.bean.eventtypes.ET_BannerDb;
import com.android.medicine.bean.eventtypes.ET_BannerSpecialLogic;
import com.android.medicine.bean.eventtypes.ET_MedicineAskSpecailLogic;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_String;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.AC_WebViewContainBase;
import com.android.utilsView.FG_BannerBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as its own BannerEvent listener: onCreateView passes this instance to setBannerEvent, so
 * the base class's tap callback arrives in bannerClick with the tapped position.
 */
public class FG_Banner extends FG_BannerBase implements FG_BannerBase.BannerEvent {


    /**
     * fromPage must equal this value for getBanners to send a request, for bannerClick to use its
     * own switch and for refreshFinish to post the completion event.
     */
    protected static String HOME_PAGE = "HOME_PAGE"; // 首页
    protected static String MAIN_HOME_PAGE = "MAIN_HOME_PAGE"; // 主Activity 首页

    /**
     * Null until something assigns it, and the ET_BannerSpecialLogic refresh event sets it to
     * HOME_PAGE. While it holds anything else, including null, getBanners does nothing and taps
     * are sent to gotemplte.
     */
    protected String fromPage; // 广告位来源判断

    /**
     * Static, so every instance shares it. It holds whatever the last getCurrentPharmacyInfo call
     * read and is null before any call; gotemplte makes that call first while it is null.
     */
    public static String currentBranchId;
    /**
     * Also static and written only by getCurrentPharmacyInfo. An empty string here means no city
     * was stored, and getBanners then uses the located city.
     */
    public static String currentBranchofCityName;

    //=========================Banners==================================


    public void setNeedEventBus(boolean needEventBus) {
        // A false argument does nothing; it does not unregister. A true argument unregisters first
        // if already registered, because EventBus rejects a second register of the same
        // subscriber, and onCreate and onCreateView both call this method.
        if (needEventBus) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view. The registration below is repeated because onDestroyView
        // unregisters, and a fragment returning from the back stack gets onCreateView again
        // without onCreate.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setNeedEventBus(true);
        // Without this the base class has no listener and bannerClick never runs.
        setBannerEvent(this);
        return view;
    }

    /**
     * 获得首页当前药店的数据
     */
    protected void getCurrentPharmacyInfo() {
        // Reads the "App_pharmacy" preferences. A missing key yields "", so afterwards both static
        // fields are non-null even when no pharmacy was ever chosen.
        Utils_SharedPreferences sp_pharmacy = new Utils_SharedPreferences(getActivity(), "App_pharmacy");
        currentBranchId = sp_pharmacy.getString("branchId", "");
        currentBranchofCityName = sp_pharmacy.getString("branchCityName", "");
    }

    protected void getBanners() {
        // Rearms the one-shot flag, so that whichever reply arrives first, success or error, makes
        // refreshFinish post exactly one completion event for this request.
        isPostRefreshComplete = false;
        // Sources other than HOME_PAGE never fetch, and their banner list stays whatever an
        // earlier event set.
        if (HOME_PAGE.equals(fromPage)) {
            // The location is looked up on every call, but it is used only when the stored city
            // name is empty.
            Util_LocationBean locationBean = Util_Location.getHttpReqLocation(getActivity());
            getCurrentPharmacyInfo();
            // City choice example: a stored city of "" falls back to locationBean.getCityName(),
            // while a stored non-empty city is sent as is together with the stored branch id. The
            // reply event carries TASKID_GETBANNERS, which each handler below checks.
            API_Promotion.banner(getActivity(), new HM_HomeQueryBanner("", TextUtils.isEmpty(currentBranchofCityName) ? locationBean.getCityName() : currentBranchofCityName, currentBranchId), ET_Banner.TASKID_GETBANNERS);

        }

    }

    public void onEventMainThread(ET_Banner banners) {
        // The task id check keeps ET_Banner events from other requests from replacing this list.
        if (banners.taskId == ET_Banner.TASKID_GETBANNERS) {
            showBanners((BN_BannerBody) banners.httpResponse);

        }
    }

    public void onEventMainThread(ET_BannerDb bannersDb) {
        // The cached copy is shown only when it has a body, so an empty cache leaves the current
        // banners on screen.
        if (bannersDb.taskId == ET_Banner.TASKID_GETBANNERS && bannersDb.httpResponse != null) {
            showBanners((BN_BannerBody) bannersDb.httpResponse);

        }
    }

    public void onEventMainThread(ET_BannerSpecialLogic bannerSpecialLogic) {
        // Any other task id on this event type is ignored. A refresh forces the HOME_PAGE source
        // before fetching, so from then on taps also use the home-page switch.
        if(bannerSpecialLogic.taskId == ET_BannerSpecialLogic.TASKID_REFRESH){
            fromPage = HOME_PAGE;
            getBanners();
        }
    }

    // 网络请求出错
    public void onEventMainThread(ET_HttpError httpError) {
        // Called before the task check, so an HTTP error for any task, not only the banner
        // request, ends the pending refresh signal.
        refreshFinish();

        // When the error is for the banner task and isUIGetDbData is false, the scroll container
        // is emptied and noBanner fills it with the placeholder. With the flag set, the current
        // content is left in place.
        if (httpError.taskId == ET_Banner.TASKID_GETBANNERS && !httpError.isUIGetDbData) {
            RelativeLayout rl = (RelativeLayout) getView().findViewById(R.id.rlScrlooView);
            rl.removeAllViews();
            noBanner(rl);
        }
    }

    /**
     * 获得每个广告条的图片地址，放到数组里
     */
    protected List<String> fetchBannerUrls() {
        // Keeps the order of banners, so position n in the carousel is banners.get(n) in
        // bannerClick. A null list gives an empty result, and a null image URL is added as is.
        List<String> bannerUrls = new ArrayList<String>();
        if (null != banners) {
            for (BN_BannerBodyBanners banner : banners) {
                String bannerUrl = banner.getImgUrl();
                bannerUrls.add(bannerUrl);
            }
        }
        return bannerUrls;

    }

    /**
     * Null until the first showBanners call, and replaced whole by each later call. While it is
     * null, taps are ignored.
     */
    private List<BN_BannerBodyBanners> banners;

    protected void showBanners(BN_BannerBody body) {
        // The completion signal goes out before the list is swapped, so listeners see the refresh
        // as finished even if the new body is empty.
        refreshFinish();
        // The list is stored before the URLs are derived, because fetchBannerUrls reads this field
        // rather than the body.
        banners = body.getList();

        super.showBanners(fetchBannerUrls());
    }

    private void refreshFinish() {
        // The flag makes this post at most once per getBanners call, since both the success path
        // and the error path come here. Non-home sources only set the flag and post nothing.
        if (!isPostRefreshComplete) {
            if (!TextUtils.isEmpty(fromPage) && fromPage.equals(HOME_PAGE)) {
                EventBus.getDefault().post(new ET_MedicineAskSpecailLogic(ET_MedicineAskSpecailLogic.TASKID_BANNERREFRESH_COMPLETE));
            }
            isPostRefreshComplete = true;
        }
    }


    @Override
    public void onDestroyView() {
        // The base teardown runs first, then the registration made in onCreate or onCreateView is
        // dropped.
        super.onDestroyView();
        // Undoes the registration made in onCreate or onCreateView.
        EventType.unRegisterEventBus(this);
    }


    public String getH5Url(String url) {
        // The test is a substring match anywhere in url. A relative value like "a/b.html" becomes
        // BASE_URL_SHARE_NEW + "a/b.html", while any value containing "http", even inside its
        // query, is returned unchanged. url must be non-null.
        return !url.contains("http") ? FinalData.BASE_URL_SHARE_NEW + url : url;
    }

    public void putMap(HashMap<String, Object> map) {
        // Writes one fixed category entry into the caller's map and replaces any earlier value
        // under that key.
        map.put("分类", "首页");


    }

    //banner 点击事件
    @Override
    public void bannerClick(int bannerPosition) {
        // bannerPosition indexes the list in the order fetchBannerUrls produced. With no list
        // loaded the tap is dropped and no analytics event is sent.
        if (null != banners) {
            final BN_BannerBodyBanners banner = banners.get(bannerPosition);
            // Used only for the analytics event after navigation.
            HashMap<String, Object> map = new HashMap<String, Object>();

            // A null entry skips both navigation and the analytics event.
            if (banner != null) {
                DebugLog.v(banner.getContent());
                // Type codes mean different screens in the two switches. For example, 4 opens a
                // brand detail here but the platform coupon centre in gotemplte. Types missing
                // from this switch fall to default and open nothing, but the analytics event below
                // is still sent.
                if (HOME_PAGE.equals(fromPage)) {
                    switch (banner.getType()) {
                        case 1: // 1外部链接

                            // Relative content is first made absolute by getH5Url, then the
                            // current branch is appended.
                            String outLinkUrl = getH5Url(banner.getContent());
                            if (HOME_PAGE.equals(fromPage)) {
                                // Chooses the separator. Content "p.html?a=1" with branch "B"
                                // becomes base + "p.html?a=1&mkBranchId=B", while "p.html" becomes
                                // base + "p.html?mkBranchId=B". An empty branch id still appends
                                // the key with an empty value.
                                if (outLinkUrl.contains("?")) {
                                    outLinkUrl += "&mkBranchId=" + currentBranchId;
                                } else {
                                    outLinkUrl += "?mkBranchId=" + currentBranchId;
                                }
                            }
                            // The title comes from the banner name, and the share flag is passed
                            // through from the banner.
                            Intent couponintent = AC_WebViewContainBase.createIntent(
                                    getActivity(),
                                    FG_WebviewPage.class.getName(),
                                    banner.getName(),
                                    FG_WebviewPage.createWithTitleBundle(
                                            banner.getName(),
                                            outLinkUrl, false, banner.getFlagShare(),
                                            2023, ""));
                            startActivity(couponintent);


                            break;
                        case 2: // 2活动详情


                            // The banner content becomes the activity id and the banner's own
                            // branch id becomes the group id, not currentBranchId.
                            Bundle bundle = new Bundle();
                            bundle.putString("activity_id", banner.getContent());
                            bundle.putString("group_id", banner.getBranchId());
                            bundle.putString("isShare", banner.getFlagShare());

                            Intent activityintent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ActivityDetail.class.getName(), banner.getName(), bundle);
                            startActivity(activityintent);

                            break;
                        case 3: // 3行业动态
                            // A fixed page path takes the content as its id, and contentType is
                            // sent with an empty value.
                            String url = FinalData.BASE_URL_H5_NEW + "QWYH/web/message/html/message_char.html";
                            url += "?id=" + banner.getContent() + "&contentType=";
                            H5_PageForward.h5ForwardToHealthInfoPage(getActivity(), url, getString(R.string.tab_health_info), false, "page_from_healthInfo", banner.getFlagShare());
                            break;
                        case 4: // 4工厂详情
                            // The content is the brand code, and the title comes from a string
                            // resource rather than the banner name.
                            Bundle bundleFactory = new Bundle();
                            bundleFactory.putString("code", banner.getContent());
                            bundleFactory.putString("isShare", banner.getFlagShare());
                            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_BrandDetail.class.getName(), getString(R.string.factory_detail), bundleFactory);
                            startActivity(intent);

                            break;
                        case 5: // 5跳转至药店详情
                            String branchId = banner.getContent();
                            // With an empty branch id the method returns here. That skips the
                            // analytics call at the end, the only home-page case that does so.
                            if (!TextUtils.isEmpty(branchId)) {
                                Bundle b = new Bundle();
                                b.putString("group_id", branchId);
                                b.putString("isShare", banner.getFlagShare());
                                Intent pharmacyIntent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PharmacyDetail_OPen.class.getName(), "", b);
                                startActivity(pharmacyIntent);
                            } else {
                                return;
                            }
                            break;
                        case 6: // 6H5专题
                            // Unlike type 1, the content is used as the URL directly, with no
                            // getH5Url prefixing and no mkBranchId appended.
                            Intent ztintent = AC_WebViewContainBase.createIntent(getActivity(),
                                    FG_WebviewPage.class.getName(),
                                    banner.getName(),
                                    FG_WebviewPage.createWithTitleBundle(
                                            banner.getName(),
                                            banner.getContent(),
                                            true, banner.getFlagShare(), 2005, ""));

                            startActivity(ztintent);
                            break;
                        case 7: // 7首页优惠券详情
                            // Opens the coupon detail with the content as its id and "pickCoupon"
                            // as the source tag.
                            Intent intent1 = FG_ZyCouponDetail.createIntent(getActivity(), banner.getContent(), "pickCoupon", banner.getFlagShare());
                            startActivity(intent1);
                            break;

                        case 8: // 8首页入驻有钱优惠药详情

                            // Both the banner's product id and its content are passed to the
                            // product page helper.
                            H5_PageForward.h5ForwardToProductPage(getActivity(), getString(R.string.prederential_drug_detail_title), banner.getProId(), banner.getContent(), true, "", 1, banner.getFlagShare());

                            break;
                        case 13: // 13 banner帖子
                            // The share flag comes first in this factory's argument list, then the
                            // content as the post id.
                            Intent it = FG_PostsDetail.createIntent(banner.getFlagShare(),
                                    getActivity(), banner.getContent());
                            startActivity(it);
                            break;
                        case 14: // 14 新专题
                            // The content is the subject id on a fixed page. The web page gets an
                            // empty title and the extra "FG_NewZXList" tag.
                            String zhuantiurl = FinalData.BASE_URL_H5_NEW + "QWYH/web/message/html/subject.html?id=" + banner.getContent();
                            Intent it1 = AC_WebViewContainBase.createIntent(getActivity(),
                                    FG_WebviewPage.class.getName(),
                                    "",
                                    FG_WebviewPage.createWithTitleBundle("",
                                            zhuantiurl,
                                            false, banner.getFlagShare(), 2023,
                                            "FG_NewZXList"));
                            startActivity(it1);
                            break;

                        case 16://16 群组商品列表
                            // The content becomes templateId, and currentBranchId is sent as
                            // branchId rather than mkBranchId as in types 17 to 21.
                            Intent productListIntent = AC_WebViewContainBase.createIntent(
                                    getActivity(),
                                    FG_WebviewPage.class.getName(),
                                    banner.getName(),
                                    FG_WebviewPage.createWithTitleBundle(banner.getName(), FinalData.BASE_URL_NEW_H5 + "QWWEB/activity/html/branchPros/pros.html?channel=1&templateId=" + banner.getContent() + "&branchId=" + currentBranchId,
                                            true, banner.getFlagShare(), 2023, ""));
                            startActivity(productListIntent);

                            break;

                        case 17://17 微商模板
                            // Types 17, 18 and 19/21 share one shape: a fixed page, channel=1, the
                            // content as id, and the current branch as mkBranchId.
                            Intent weishangIntent = AC_WebViewContainBase.createIntent(
                                    getActivity(),
                                    FG_WebviewPage.class.getName(),
                                    banner.getName(),
                                    FG_WebviewPage.createWithTitleBundle(banner.getName(), FinalData.BASE_URL_NEW_H5 + "QWWEB/activity/html/newStoreTmp.html?channel=1&id=" + banner.getContent() + "&mkBranchId=" + currentBranchId,
                                            true, banner.getFlagShare(), 2023, ""));
                            startActivity(weishangIntent);

                            break;
                        case 18://18 翻页计划
                            Intent pageTurnIntent = AC_WebViewContainBase.createIntent(
                                    getActivity(),
                                    FG_WebviewPage.class.getName(),
                                    banner.getName(),
                                    FG_WebviewPage.createWithTitleBundle(banner.getName(), FinalData.BASE_URL_NEW_H5 + "QWWEB/activity/html/newFlipTemplate.html?channel=1&id=" + banner.getContent() + "&mkBranchId=" + currentBranchId,
                                            true, banner.getFlagShare(), 2023, ""));
                            startActivity(pageTurnIntent);

                            break;
                        case 19:// 19 优惠专区 跳原来的海报
                        // Type 19 has no code of its own and falls through to the type 21 poster
                        // page.
                        case 21://21 新海报
                            Intent type21Intent = AC_WebViewContainBase.createIntent(
                                    getActivity(),
                                    FG_WebviewPage.class.getName(),
                                    banner.getName(),
                                    FG_WebviewPage.createWithTitleBundle(banner.getName(), FinalData.BASE_URL_NEW_H5 + "QWWEB/activity/poster/html/detail.html?channel=1&id=" + banner.getContent() + "&mkBranchId=" + currentBranchId,
                                            true, banner.getFlagShare(), 2023, ""));
                            startActivity(type21Intent);

                            break;
                        case 20:// 20 拼团活动
                            // The content is made absolute by getH5Url, and then the refType and
                            // mkBranchId parameters are joined by Utils_String.appendHttpUrlParams
                            // instead of the inline separator check used for type 1.
                            Intent type20Intent = AC_WebViewContainBase.createIntent(
                                    getActivity(),
                                    FG_WebviewPage.class.getName(),
                                    banner.getName(),
                                    FG_WebviewPage.createWithTitleBundle(banner.getName(), Utils_String.appendHttpUrlParams(getH5Url(banner.getContent()), "refType=app&mkBranchId=" + currentBranchId),
                                            true, banner.getFlagShare(), 2023, ""));
                            startActivity(type20Intent);

                            break;

                        case 35:// 35 积分商城
                            // The click statistic is recorded before the page opens. The URL
                            // carries versionNane, a field this class does not declare, instead of
                            // the banner content, so the content plays no part here.
                            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_jfsc);
                            String url1 = FinalData.BASE_URL_H5_NEW + "QWYH/web/integral_mall/html/index.html?version=" + versionNane;
                            H5_PageForward.h5ForwardToH5Page(getActivity(), url1, getString(R.string.score_store), 2021, false, "");
                            break;
                        case 36: // 36 摇一摇zhuge
                            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_yyy);
                            // Types 36 to 39 all use a title from a string resource instead of the
                            // banner name, and a page on domian_h5 that takes the content as its
                            // id. Each records its own statistic first.
                            String shakeUrl = FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/shake.html?channel=1&id=" + banner.getContent();
                            Intent type36Intent = AC_WebViewContainBase.createIntent(
                                    getActivity(),
                                    FG_WebviewPage.class.getName(),
                                    getString(R.string.tv_yyy),
                                    FG_WebviewPage.createWithTitleBundle(getString(R.string.tv_yyy), shakeUrl,
                                            false, banner.getFlagShare(), 2023, ""));
                            startActivity(type36Intent);

                            break;
                        case 37: // 37 ggl zhuge
                            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_ggl);
                            String url2 = FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/scratch.html?channel=1&id=" + banner.getContent();
                            Intent type37Intent = AC_WebViewContainBase.createIntent(
                                    getActivity(),
                                    FG_WebviewPage.class.getName(),
                                    getString(R.string.tv_ggl),
                                    FG_WebviewPage.createWithTitleBundle(getString(R.string.tv_ggl), url2,
                                            false, banner.getFlagShare(), 2023, ""));
                            startActivity(type37Intent);

                            break;
                        case 38: // 38 大转盘 zhuge
                            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_dzp);
                            String url3 = FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/turntable.html?channel=1&id=" + banner.getContent();

                            Intent type38Intent = AC_WebViewContainBase.createIntent(
                                    getActivity(),
                                    FG_WebviewPage.class.getName(),
                                    getString(R.string.tv_dzp),
                                    FG_WebviewPage.createWithTitleBundle(getString(R.string.tv_dzp), url3,
                                            false, banner.getFlagShare(), 2023, ""));
                            startActivity(type38Intent);

                            break;
                        case 39: // 39 九宫格 zhuge
                            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_jgg);
                            String url4 = FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/sudoku.html?channel=1&id=" + banner.getContent();

                            Intent type39Intent = AC_WebViewContainBase.createIntent(
                                    getActivity(),
                                    FG_WebviewPage.class.getName(),
                                    getString(R.string.tv_jgg),
                                    FG_WebviewPage.createWithTitleBundle(getString(R.string.tv_jgg), url4,
                                            false, banner.getFlagShare(), 2023, ""));
                            startActivity(type39Intent);

                            break;
                        default:
                            break;
                    }
                } else {
                    gotemplte(banner);

                }
                // Runs after either switch, including taps handled by gotemplte and types that
                // opened nothing, and records the banner name as the page name.
                map.put("页面名称", banner.getName());
                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.sy_banner, "", map);
            }
        }
    }

    /**
     * Routes taps for every source except HOME_PAGE, and is public so an item can be routed
     * without a carousel tap. It returns nothing and sends no analytics of its own; bannerClick
     * logs once this method returns.
     */
    public void gotemplte(BN_BannerBodyBanners itemData) {
        // Sources that never fetched have not read the stored pharmacy yet.
        if (currentBranchId == null) {
            getCurrentPharmacyInfo();
        }
        // Filled only by types 33 and 34, as attributes for their statistics call.
        HashMap<String, Object> map = new HashMap<String, Object>();
        Intent intent;
        // One bundle shared by types 25, 27 and 44. Type 26 replaces it with the chat bundle.
        Bundle b = new Bundle();
        switch (itemData.getType()) {
            case 1:


                // Unlike the home-page type 1, no mkBranchId is appended, and the third argument
                // to the page bundle is true.
                String outLinkUrl = getH5Url(itemData.getContent());


                intent = AC_WebViewContainBase.createIntent(
                        getActivity(),
                        FG_WebviewPage.class.getName(),
                        itemData.getName(),
                        FG_WebviewPage.createWithTitleBundle(
                                itemData.getName(),
                                outLinkUrl, true, itemData.getFlagShare(),
                                2023,""));
                getActivity().startActivity(intent);

                break;
            case 4:// 优惠券列表

                // Opens the coupon centre list without using the banner content.
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_yhq);
                intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PlateformCouponCenter.class.getName(), "");
                startActivity(intent);
                break;
            case 7:// 优惠券详情
                intent = FG_ZyCouponDetail.createIntent(getActivity(), itemData.getContent(), "pickCoupon", itemData.getFlagShare());
                startActivity(intent);
                break;
            case 17: //新微商模板
                // Types 17 and 18 here omit mkBranchId, while type 21 below keeps it.
                Intent weishangIntent = AC_WebViewContainBase.createIntent(
                        getActivity(),
                        FG_WebviewPage.class.getName(),
                        itemData.getName(),
                        FG_WebviewPage.createWithTitleBundle(itemData.getName(), FinalData.BASE_URL_NEW_H5 + "QWWEB/activity/html/newStoreTmp.html?channel=1&id=" + itemData.getContent(),
                                true, itemData.getFlagShare(), 2023, ""));
                startActivity(weishangIntent);

                break;
            case 18://新版翻页计划
                Intent pageTurnIntent = AC_WebViewContainBase.createIntent(
                        getActivity(),
                        FG_WebviewPage.class.getName(),
                        itemData.getName(),
                        FG_WebviewPage.createWithTitleBundle(itemData.getName(), FinalData.BASE_URL_NEW_H5 + "QWWEB/activity/html/newFlipTemplate.html?channel=1&id=" + itemData.getContent(),
                                true, itemData.getFlagShare(), 2023, ""));
                startActivity(pageTurnIntent);
                break;
            case 21://新的海报图形式
                Intent type21Intent = AC_WebViewContainBase.createIntent(
                        getActivity(),
                        FG_WebviewPage.class.getName(),
                        itemData.getName(),
                        FG_WebviewPage.createWithTitleBundle(itemData.getName(), FinalData.BASE_URL_NEW_H5 + "QWWEB/activity/poster/html/detail.html?channel=1&id=" + itemData.getContent() + "&mkBranchId=" + currentBranchId,
                                true, itemData.getFlagShare(), 2023, ""));
                startActivity(type21Intent);
                break;
            case 25: //25 进入一级分类页
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_bdsp);

                // The content becomes the category id for the category list page.
                b.putBoolean("isNewPage", true);
                b.putString("classifyId", itemData.getContent());
                intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SortProuction.class.getName(), "", b);
                startActivity(intent);

                break;
            case 26: // 26 首页热门咨询
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_zx);
                Utils_SharedPreferences sp_qz = new Utils_SharedPreferences(getActivity(), "qzspInfo");
                // Login state comes from the "qzspInfo" preferences and counts as logged out when
                // the key is missing.
                boolean isLogin = sp_qz.getBoolean("isLogin", false);
                if (isLogin) {

                    Utils_SharedPreferences sp_pharmacy = new Utils_SharedPreferences(getActivity(), "App_pharmacy");

                    ActivityMgr.getInstance().finishChatActivity();
                    // The chat is opened with the stored branch name, "" if absent, and the
                    // current branch id.
                    b = FG_ChatNewCustomP2P.createBundle(sp_pharmacy.getString("branchName", ""), 0L, null, 0, currentBranchId);
                    intent = AC_Chat.createIntent(
                            getActivity(),
                            FG_ChatNewCustomP2P.class.getName(), getString(R.string.consult_pharmacist), b,
                            AC_Chat.class);
                    startActivity(intent);
                } else {
                    // Without a login, the login screen opens instead and no chat screen is
                    // started.
                    MedicineApplication.getInstance().setLoginCreate(false);
                    FG_Login.skipToLogin(getActivity());
                }
                break;
            case 27: // 27 药店群组
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_qz);
                Utils_SharedPreferences sp_pharmacy = new Utils_SharedPreferences(getActivity(), "App_pharmacy");
                // The team id and name come from the stored pharmacy preferences, and missing keys
                // give empty strings.
                b.putString("teamId", sp_pharmacy.getString("branchTeamId", ""));
                b.putString("teamName", sp_pharmacy.getString("groupName", ""));
                b.putBoolean("storeCircle", true);

                Intent circleIntent = AC_NoActionBar.createAnotationIntent(getActivity(),
                        FG_V4CircleDetail.class.getName(), b);
                startActivity(circleIntent);


                break;
            case 28: // 28 新的健康资讯
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_yd);
                Bundle healthBundle = new Bundle();
                healthBundle.putBoolean("isShowBackButton",
                        true);
                // This case uses createIntent, while the neighbouring cases use
                // createAnotationIntent.
                Intent healthIntent = AC_ContainFGBase.createIntent(getActivity(), FG_NewHealthyInfo.class.getName(), "", healthBundle);
                startActivity(healthIntent);


                break;

            case 29: // 29 新版级别我有什么权益
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_zc);
                Bundle foundBundle = new Bundle();
                foundBundle.putBoolean("isShowBackButton",
                        true);
                Intent itlevel = AC_ContainFGBase.createAnotationIntent(
                        getActivity(), FG_Found.class.getName(), "", foundBundle);
                startActivity(itlevel);
                break;
            case 31: // 31 首页积分商城
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_jfsc);
                intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ScoreMall.class.getName(), "");
                startActivity(intent);
                break;
            case 33: // 33 健康方案

                // Types 33 and 34 each record two statistics: a plain click, and a tool click
                // whose attribute map carries the tool's display name.
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_zc_jkfa, true);
                map.put("工具名", getString(R.string.fg_healthschemecatalog_text_healthscheme));
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jkgj, map, true);
                intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_HealthSchemeCatalog.class.getName(), getString(R.string.fg_healthschemecatalog_text_healthscheme));
                startActivity(intent);
                break;
            case 34: // 34 手机体检

                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_zc_jkpc, true);
                map.put("工具名", getString(R.string.medical_info_health_test));
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jkgj, map, true);


                // Opens a fixed self-check list page, and the banner content is not used.
                H5_PageForward.h5ForwardToH5Page(getActivity(), FinalData.BASE_URL_H5_NEW + "QWYH/web/self_check/html/list.html", getString(R.string.medical_info_health_test), -21, false);
                break;

            case 36: // 36 摇一摇zhuge
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_yyy);
                // url is declared in this case, and cases 37 to 39 reuse it, because all cases of
                // a switch share one block scope.
                String url = FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/shake.html?channel=1&id=" + itemData.getContent();

                Intent yyyIntent = AC_WebViewContainBase.createIntent(
                        getActivity(),
                        FG_WebviewPage.class.getName(),
                        getString(R.string.tv_yyy),
                        FG_WebviewPage.createWithTitleBundle(getString(R.string.tv_yyy), url,
                                false, itemData.getFlagShare(), 2023, ""));
                startActivity(yyyIntent);

                break;
            case 37: // 37 ggl zhuge
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_ggl);
                url = FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/scratch.html?channel=1&id=" + itemData.getContent();
                Intent gglIntent = AC_WebViewContainBase.createIntent(
                        getActivity(),
                        FG_WebviewPage.class.getName(),
                        getString(R.string.tv_ggl),
                        FG_WebviewPage.createWithTitleBundle(getString(R.string.tv_ggl), url,
                                false, itemData.getFlagShare(), 2023, ""));
                startActivity(gglIntent);

                break;
            case 38: // 38 大转盘 zhuge
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_dzp);
                url = FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/turntable.html?channel=1&id=" + itemData.getContent();

                Intent dzpIntent = AC_WebViewContainBase.createIntent(
                        getActivity(),
                        FG_WebviewPage.class.getName(),
                        getString(R.string.tv_dzp),
                        FG_WebviewPage.createWithTitleBundle(getString(R.string.tv_dzp), url,
                                false, itemData.getFlagShare(), 2023, ""));
                startActivity(dzpIntent);

                break;
            case 39: // 39 九宫格 zhuge
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_jgg);
                url = FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/sudoku.html?channel=1&id=" + itemData.getContent();

                Intent jggIntent = AC_WebViewContainBase.createIntent(
                        getActivity(),
                        FG_WebviewPage.class.getName(),
                        getString(R.string.tv_jgg),
                        FG_WebviewPage.createWithTitleBundle(getString(R.string.tv_jgg), url,
                                false, itemData.getFlagShare(), 2023, ""));
                startActivity(jggIntent);

                break;
            case 42: // 42 拼团商品详情
                Bundle sp_b = new Bundle();
                // The content becomes the group product id, and the source label is fixed.
                sp_b.putString("groupProId", itemData.getContent());
                sp_b.putString("source", "平台Banner");
                Intent sp_intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Production_Detail.class.getName(), "", sp_b);
                startActivity(sp_intent);
                break;
            case 43:
                // Types 43, 45 and 46 pass a null bundle. Type 45 alone gets a fixed title.
                Intent intent_invite = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_InviteForGift.class.getName(), "", null);
                startActivity(intent_invite);
                break;
            case 44:
                // Reuses the shared bundle to flag the member centre as a new page.
                b.putBoolean("isNewPage", true);
                intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MemberCenter.class.getName(), "", b);
                startActivity(intent);
                break;
            case 45:
                Intent intent_membcards = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MemberCardList.class.getName(), "会员卡", null);
                startActivity(intent_membcards);
                break;
            case 46:
                Intent intent_xrzx = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_NewCustom.class.getName(), "", null);
                startActivity(intent_xrzx);
                break;

            // Unknown types open nothing here, but bannerClick still logs the tap after this
            // method returns.
            default:
                break;
        }


    }


}
