/*
 * Shows the detail screen for one coupon. It reads the coupon id and entry context from the
 * fragment arguments, requests the coupon detail on every resume, and, when the result arrives
 * over EventBus, fills in the coupon card, the pick-count text, the recommended pharmacy block,
 * the condition list and a child fragment of suitable products. Picking goes through pickCoupon;
 * for scope 2 coupons it first asks whether the user is a chronic-disease user, picks only on "Y",
 * and otherwise shows a guide dialog. A successful pick posts BN_RefreshPage, which this fragment
 * itself receives and uses to reload the detail. The fields isPick, couponNumLimit and isPickALL,
 * written by initUI, decide whether the bottom button picks a coupon or opens the coupon list.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.home.FG_MedicineAsk;
import com.android.medicine.activity.home.nearbypharmacy.FG_PharmacyDetail;
import com.android.medicine.activity.my.coupon.FG_Coupon;
import com.android.medicine.activity.my.familymedicine.FG_MemberMedicine;
import com.android.medicine.activity.pharmacies.FG_PharmacyContent;
import com.android.medicine.activity.pharmacies.FG_PharmacyDetail_Noopen;
import com.android.medicine.activity.pharmacies.FG_PharmacyDrug;
import com.android.medicine.activity.proclassify.FG_SortProuction;
import com.android.medicine.api.API_PickCoupon;
import com.android.medicine.api.API_familyMedicine;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_SaveLog;
import com.android.medicine.bean.healthInfo.BN_RefreshPage;
import com.android.medicine.bean.httpParamModels.HM_CouponGetOnlineCoupon;
import com.android.medicine.bean.httpParamModels.HM_CouponPick;
import com.android.medicine.bean.httpParamModels.HM_CouponShow;
import com.android.medicine.bean.my.familymedicine.BN_FamilyMedicineIsChronicDiseaseUserBody;
import com.android.medicine.bean.my.familymedicine.httpParams.HM_FamilyMedicineIsChronicDiseaseUser;
import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;
import com.android.medicine.bean.pickcoupon.BN_CouponBranchSuitableBody;
import com.android.medicine.bean.pickcoupon.BN_CouponBranchSuitableBodyBranch;
import com.android.medicine.bean.pickcoupon.BN_CouponCondition;
import com.android.medicine.bean.pickcoupon.BN_CouponPickBody;
import com.android.medicine.bean.pickcoupon.BN_CouponShowBody;
import com.android.medicine.bean.pickcoupon.ET_PickCouponDetail;
import com.android.medicine.bean.pickcoupon.ET_PickCouponSpecailLogic;
import com.android.medicine.bean.pickcoupon.ET_UseCoupon;
import com.android.medicine.bean.pickcoupon.HM_QuerySuitablePharmacy;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.h5.utils.ET_WebviewPageSpecialLogic;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.ImageLoadUtils;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Pix;
import com.android.medicine.utils.Utils_Share;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicine.widget.ViewFlowPopupWindow;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_WebViewContainBase;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 优惠券详情
 */
@EFragment(R.layout.fg_coupon_detaile)
public class FG_ZyCouponDetail extends FG_MedicineBase
        implements DialogInterface.OnDismissListener, XListView.IXListViewListener, XScrollView.IXScrollViewListener,
        ViewFlowPopupWindow.OnViewFlowPopupWindowItemClickListener {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.fl_coupon_detail)
    FrameLayout fl_coupon_detail;
    @ViewById(R.id.ll_detail_bottom)
    LinearLayout ll_detail_bottom; // 底部容器
    @ViewById(R.id.coupon_detail_condition_ll)
    LinearLayout coupon_detail_condition_ll;// 领取条件
    @ViewById(R.id.btn_pick_coupon)
    Button btn_pick_coupon; // 领取优惠券
    @ViewById(R.id.btn_ljsy)
    Button btn_ljsy;
    @ViewById(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @ViewById(R.id.tv_coupon_has_count)
    TextView tv_coupon_has_count;// 优惠券剩余张数
    @ViewById(R.id.tv_suit_product)
    TextView tv_suit_product; // 适用商品
    @ViewById(R.id.back_layout)
    LinearLayout back_layout;// 返回按钮
    @ViewById(R.id.item_branch_suitable)
    LinearLayout item_branch_suitableLayout;

    @ViewById(R.id.v_line01)
    View v_line01; // 模块间隔线

    @ViewById(R.id.v_line02)
    View v_line02; // 模块间隔线

    @ViewById(R.id.v_suit_line)
    View v_suit_line; // 模块间隔线

    @ViewById(R.id.v_line03)
    View v_line03; // 模块间隔线
    @ViewById(R.id.ly_sysp)
    LinearLayout ly_sysp; // 适用商品模块
    @ViewById(R.id.ly_tjyf)
    LinearLayout ly_tjyf; // 推荐药房模块
    @ViewById(R.id.view_tjyf)
    View view_tjyf; // 推荐药房模块分隔线
    @ViewById(R.id.ll_ljsy)
    LinearLayout ll_ljsy;
    @ViewById(R.id.tv_see)
    TextView tv_see; // 查看我的优惠券

    /**
     * Holds the last pick response; it is written in the TASKID_COUPONPICK branch of
     * onEventMainThread, and only apiStatus 0 counts as a successful pick.
     */
    BN_CouponPickBody bnCouponPickBody;
    BN_CouponBranchSuitableBody bnSuitableProduct;
    /**
     * Rebuilt on every loadCoupon call with the token, currentCityName and a fresh location
     * reading, so each reload uses the latest position.
     */
    HM_CouponGetOnlineCoupon hmCouponGetOnlineCoupon;
    /**
     * Rebuilt for each pick request, either in pickCoupon or after a positive chronic-disease
     * check, with the city name taken differently on each path.
     */
    HM_CouponPick hmCouponPick;
    HM_QuerySuitablePharmacy hmQuerySuitablePharmacy;

    /**
     * city, longitude and latitude are a snapshot taken once in onCreate; loadCoupon reads the
     * location again instead of using them.
     */
    private String city;
    private String longitude;
    private String latitude;
    /**
     * Coupon id from the "couponId" argument; it keys the detail, pick and share requests.
     */
    private String couponID;
    private String mCouponId;
    /**
     * Created once in afterViews and reused by showOtherPharmacy each time the branch list is
     * shown, so only one such dialog exists per fragment.
     */
    private AlertDialog dialog;
    /**
     * Entry context: "hyqy" hides the bottom bar, "pharmacy" and "IM_COUPON" hide the
     * suitable-products block on load, and "pickBranchCoupon" titles the branch block as suitable
     * rather than recommended.
     */
    private String from = "";
    /**
     * Only the value "FROM_FG_PickCouponDetail" triggers the push-click statistic in onCreate; nid
     * is passed along with it.
     */
    private String fromPageJPush = "";// 是否是从推送进来的
    private String nid = "";

    @ViewById(R.id.tv_branch_title)
    TextView tv_branch_title;//推荐药房 or 适用药房

    @ViewById(R.id.scrollview)
    XScrollView scrollview;//滚动

    /**
     * Set true by initUI when no further pick is possible; click then sends the bottom button to
     * the coupon list instead of calling pickCoupon.
     */
    private boolean isPickALL;// 是否全部领完 或者 大于等于领取限制
    private boolean isPick;// 是否已领
    /**
     * Stays -1 until the first detail arrives; a value above 0 means more can be picked, and 0
     * together with isPick sends pickCoupon to the coupon list.
     */
    private int couponNumLimit = -1;// 优惠券限制张数
    private boolean isShare = true; // Y 或为空：可以分享；其他：不可以分享
    private String marketingCaseId = "";

    private int pagesize = 10;

    List<BN_CouponBranchSuitableBodyBranch> branches = new ArrayList<BN_CouponBranchSuitableBodyBranch>();
    /**
     * True from onResume until onPause; it gates the pick-success toast and refresh and the code
     * display, so results that arrive while the screen is hidden stay silent.
     */
    private boolean isVisibility = false;
    /**
     * Set by the TASKID_CLICKMYCOUPONLIST event and cleared on each resume.
     */
    private boolean isClickMyCouponlist;

    @ViewById(R.id.distanceTv)
    TextView distanceTv;
    @ViewById(R.id.pharmacyIv)
    SimpleDraweeView pharmacyIv;
    @ViewById(R.id.pharmacyNameTv)
    TextView pharmacyNameTv;
    @ViewById(R.id.sendGoodsMethodTv)
    TextView sendGoodsMethodTv;
    @ViewById(R.id.tv_pharmacy_address)
    TextView tv_pharmacy_address;
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;

    /**
     * Builds an intent that hosts this fragment through AC_ContainFGBase; the extra keys match the
     * ones onCreate reads from the arguments. Pass "Y" or an empty isShare to allow sharing.
     */
    public static Intent createIntent(Context context, String couponId, String from, String isShare) {
        Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_ZyCouponDetail.class.getName(), "");
        intent.putExtra("couponId", couponId);
        intent.putExtra("from", from);
        intent.putExtra("isShare", isShare);
        return intent;
    }

    private boolean isLoadBranch = false;

    /**
     * Reset to 1 on every resume and on each BN_RefreshPage before the detail is reloaded.
     */
    private int page = 1;
    /**
     * Inflated anew each time showOtherPharmacy runs; it lives inside the reused dialog, not in
     * the fragment layout.
     */
    private ListView lv_suitable_branch;
    @ViewById(R.id.tv_more)
    TextView tv_more;
    private AD_ViewBranch mBranchAdapter; // 适用药房适配器
    /**
     * Reads the arguments and takes a location snapshot before any view exists.
     * setNeedEventBus(true) asks the base class for EventBus delivery, and the onEventMainThread
     * handlers below depend on it to receive every network result.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        if (bundle != null) {

            couponID = bundle.getString("couponId");
            // 从哪个页面跳过来的
            from = bundle.getString("from");
            fromPageJPush = bundle.getString("fromPageJPush");
            marketingCaseId = bundle.getString("marketingCaseId", "");
            nid = bundle.getString("nid");// 推送的标识
            // A missing key defaults to "Y". An empty value also counts as shareable, while any
            // other value, such as "N", keeps the share menu icon from being shown after loading.
            String shareVal = bundle.getString("isShare", "Y");
            if (TextUtils.isEmpty(shareVal) || "Y".equals(shareVal)) {
                isShare = true;
            } else {
                isShare = false;
            }
        }

        Util_LocationBean locationInfo = Util_Location.getHttpReqLocation(getActivity());
        city = locationInfo.getCityName();
        longitude = locationInfo.getLng();
        latitude = locationInfo.getLat();
        // mCouponId keeps the same id that arrived in the arguments.
        mCouponId = couponID;
        // 如果是从推送跳转过来的就去调点击接口
        if ("FROM_FG_PickCouponDetail".equals(fromPageJPush)) {
            statisticsInterface(nid, "", "push_click", TOKEN, true);
        }
    }



    /**
     * AndroidAnnotations runs this once the views are injected, which happens before onResume, so
     * the header and scroll listener are in place before the first loadCoupon result is applied.
     */
    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setTitle(getString(R.string.pick_coupon_detail));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);

        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.setBlueTheme();

        //分块加载
        scrollview.setPullLoadEnable(true);
        scrollview.setAutoLoadEnable(false);
        scrollview.setPullRefreshEnable(false);
        scrollview.setIXScrollViewListener(this);

        // This single dialog instance is reused by showOtherPharmacy, with its content view
        // replaced on each call.
        dialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();

        // Software layers make these separator views draw their backgrounds without hardware
        // acceleration.
        v_suit_line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        v_line02.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        v_line01.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        v_line03.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view_tjyf.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // The "hyqy" entry hides the whole bottom pick bar; every other entry shows it.
        if ("hyqy".equals(from)) {
            ll_detail_bottom.setVisibility(View.GONE);
        } else {
            ll_detail_bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads the detail each time the fragment comes back to the front, so counts and pick state
     * reflect anything changed on other screens, such as after login. It also marks the screen
     * visible for the result handlers.
     */
    @Override
    public void onResume() {

        super.onResume();
        page = 1;
        loadCoupon();

        isClickMyCouponlist = false;
        isVisibility = true;

    }



    /**
     * Opens a pharmacy page for the tapped branch, passing its id, name and type. When cityStatus
     * is 3 the page depends on the branch type: type 3 opens FG_PharmacyContent and type 1 opens
     * FG_PharmacyDetail_Noopen. Any other cityStatus opens FG_PharmacyDetail. For example,
     * cityStatus 3 with type 1 goes to the not-open detail page.
     */
    @ItemClick(R.id.lv_suitable_branch)
    void itemClick(BN_CouponBranchSuitableBodyBranch item) {


        Bundle b = new Bundle();
        b.putString(  "group_id", item.getBranchId());// 设置药房id
        b.putString(  "title", item.getBranchName());// 设置药房名字
        b.putInt(  "type", item.getType());// 设置药房类型

        Intent intent = null;
        int cityStatus = Util_Location.getHttpReqLocation(getActivity()).getCityStatus();
        if (cityStatus==3){
            if(item.getType()==3){
                intent = AC_ContainFGBase.createIntent(getActivity(), FG_PharmacyContent.class.getName(), "", b);
            }else if(item.getType()==1){
                intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PharmacyDetail_Noopen.class.getName(), "", b);
            }
        }else{
            intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PharmacyDetail.class.getName(), "药房详情", b);
        }

        startActivity(intent);
    }
    /**
     * Clearing visibility here means a pick result that arrives while paused skips the toast and
     * the BN_RefreshPage post.
     */
    @Override
    public void onPause() {
        super.onPause();
        isVisibility = false;
    }

    //请求数据
    void loadCoupon() {

        Utils_Dialog.showProgressDialog(getActivity());
        Util_LocationBean locationInfo = Util_Location.getHttpReqLocation(getActivity());

        hmCouponGetOnlineCoupon = new HM_CouponGetOnlineCoupon(couponID, currentCityName, locationInfo.getLng(), locationInfo.getLat(),
                TOKEN);
        API_PickCoupon.getCouponDetaile(getActivity(), hmCouponGetOnlineCoupon);

        // Hides the products block at once for these entries. The detail result can still make
        // ly_sysp visible again when the coupon is not for all products.
        if ("pharmacy".equals(from)) {
            ly_sysp.setVisibility(View.GONE);
        } else if ("IM_COUPON".equals(from)) {
            ly_sysp.setVisibility(View.GONE);
        }

    }

    /**
     * One handler covers four views, told apart by view id.
     */
    @Click({R.id.tv_see, R.id.tv_more, R.id.pharmacyLl, R.id.btn_pick_coupon})
    void click(View v) {

        switch (v.getId()) {

            case R.id.btn_pick_coupon:
                // Before the first detail arrives, isPickALL is false, so the tap attempts a pick.
                // Once initUI has set it, the button opens the coupon list, or the login flow with
                // the coupon list as its target when logged out.
                if (!isPickALL) { // 领取优惠券

                    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yhqxq_lqyh, true);
                    pickCoupon();

                } else { // 我的优惠券列表

                    if (ISLOGIN) {//如果登陆状态
                        Intent couponintent = AC_ContainFGBase.createIntent(getActivity(), FG_Coupon.class.getName(), getString(R.string.coupon), null);
                        startActivity(couponintent);
                    } else {
                        toLogin(FG_Coupon.class.getName(),getString(R.string.coupon));
                    }

                }
                break;
            // Opens the coupon list through FG_Coupon.createIntent when logged in; otherwise
            // starts a plain login.
            case R.id.tv_see: // 查看我的优惠券

                if (ISLOGIN) {
                    Intent it = FG_Coupon.createIntent(getActivity(), 0);
                    startActivity(it);
                } else {
                    toLogin();
                }

                break;

            // Uses the suitable-branch count from the last loaded detail; a count of 0 only shows
            // a toast. This link is visible only when the detail listed more than one suitable
            // branch.
            case R.id.tv_more:

                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yhqxq_qtsyyf, true);

                if (couponDetail.getSuitableBranchCount() > 0) {
                    showOtherPharmacy();
                } else {
                    ToastUtil.toast(getActivity(), getString(R.string.no_suitable_pharmacy));
                }

                break;
            // Makes the recommended branch the current pharmacy before opening the consultation
            // chat, so the chat starts with that pharmacy.
            case R.id.pharmacyLl:

                setCurrentPharmacyInfo(couponDetail.getRecommendBranch().getBranchId(), couponDetail.getRecommendBranch().getBranchName());

                Intent it = AC_Chat.createAnotationIntent(getActivity(), FG_MedicineAsk.class.getName(), "");
                getActivity().startActivity(it);

                break;

            default:
                break;
        }
    }

    /**
     * 领取优惠券
     */
    public void pickCoupon() {

        // Logged-out users go to login first. With couponNumLimit 0 and the coupon already picked,
        // the tap opens the coupon list. Scope 2 coupons first ask whether the user is a
        // chronic-disease user; that answer arrives as TASKID_ISCHRONICDISEASEUSER_DETAIL and
        // decides between picking and the guide dialog. All other scopes pick directly using
        // currentBranchofCityName, and the answer arrives as TASKID_COUPONPICK.
        if (ISLOGIN) {

            if (couponNumLimit == 0 && isPick) { // 去我的优惠券

                Intent it=FG_Coupon.createIntent(getActivity(), 0);
                startActivity(it);

            } else {
                    if (couponDetail != null && couponDetail.getScope() == 2) {
                        // 慢病优惠券
                        // 判断是否是慢病用户：是则领取，否则弹出慢病指引
                        HM_FamilyMedicineIsChronicDiseaseUser isChronicDisease = new HM_FamilyMedicineIsChronicDiseaseUser(TOKEN);
                        API_familyMedicine.isChronicDiseaseUser(getActivity(), isChronicDisease,
                                ET_PickCouponDetail.TASKID_ISCHRONICDISEASEUSER_DETAIL);

                    } else {
                        Util_Location.getHttpReqLocation(getActivity()).getCityName();
                        hmCouponPick = new HM_CouponPick(TOKEN, currentBranchofCityName, couponID, 1, marketingCaseId);
                        API_PickCoupon.couponPickNew(getActivity(), hmCouponPick, new ET_PickCouponDetail(ET_PickCouponDetail.TASKID_COUPONPICK, new BN_CouponPickBody()));

                    }
            }
        } else {
            toLogin();
        }
    }

    /**
     * The header view holds its own EventBus registration, which is released together with the
     * views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }

    /**
     * Tells web pages showing product coupon counts to refresh before the hosting activity
     * finishes, so a pick made here is reflected on return.
     */
    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // 返回刷新详情模块领取成功数量
        EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(ET_WebviewPageSpecialLogic.TASKID_REFRESH_PRO_COUPON_COUNT));
        getActivity().finish();
    }

    /**
     * Opens the header popup. With showMsgItem and isCustomerOrder both false, the popup holds a
     * home entry followed by the share entry.
     */
    @Override
    public void onImageEvent() {
        super.onImageEvent();
        LinkedHashMap<String, Integer> otherItemMap = new LinkedHashMap<String, Integer>();
        otherItemMap.put(String.valueOf(R.string.item_viewflow_share), R.drawable.icon_share_healthinfo_detail);
        showPopwindowItem(headViewRelativeLayout, this, false, otherItemMap, false, true);

    }

    /**
     * Builds the popup entries in insertion order: message if requested, home unless it is a
     * customer order, then the extra items. Keys are string resource ids written as decimal text,
     * paired with icon ids. A key repeated in otherItem replaces the icon but keeps its earlier
     * position, because LinkedHashMap keeps the first insertion order.
     */
    private void showPopwindowItem(View view, ViewFlowPopupWindow.OnViewFlowPopupWindowItemClickListener listener, boolean showMsgItem, LinkedHashMap<String, Integer> otherItem,
                                   boolean isCustomerOrder, boolean isRed) {
        LinkedHashMap<String, Integer> map = new LinkedHashMap<String, Integer>();
        if (showMsgItem) {
            map.put(String.valueOf(R.string.item_viewflow_message), R.drawable.icon_message);
        }

        if (!isCustomerOrder) {
            map.put(String.valueOf(R.string.item_viewflow_home), R.drawable.icon_home_item);
        }

        if (otherItem != null) {
            map.putAll(otherItem);
        }

        ViewFlowPopupWindow popupWindow = new ViewFlowPopupWindow(getActivity(), map, listener, isRed);
        popupWindow.showAsRightBottom(view);
    }

    @Override
    public void onItemClick(int itemTextId, int itemImageId) {

        // Sharing requires a loaded, open coupon. An empty title or description falls back to
        // string resources, and the gift image is sent only for scope 4 coupons, with an empty URL
        // otherwise.
        if (itemTextId == R.string.item_viewflow_share) {
            if (couponDetail != null && couponDetail.isOpen()) {

                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yhqxq_fx, true);

                String shareTitle = couponDetail.getCouponTitle();

                String shareContent = couponDetail.getDesc();
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = getString(R.string.share_pick_coupon_centre_title);
                }


                if (TextUtils.isEmpty(shareContent)) {
                    shareContent = getString(R.string.share_after_use_title);
                }

                // 分享
                Utils_Share.getInstance().startShare(
                        new Utils_Share.Builder(getActivity(), Utils_Share.ShareType.ITEMCOUPON, couponID, shareTitle)
                                .setGroupid(couponDetail.getGroupId())
                                .setDescription(shareContent)
                                .setImageUrl(couponDetail.getScope()==4?couponDetail.getGiftImgUrl():"")
                                .setObjId(couponDetail.getCouponId())
                                .setScope(couponDetail.getScope()));
            }
        } else if (itemTextId == R.string.item_viewflow_home) {

            // The home entry records a statistic, then leaves through skipHome.
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_spxq_sy,true);
            skipHome();
        }
    }

    /**
     * A tap retries only when the panel text contains "重试" and the network is up; other exception
     * messages, such as expired or taken down, ignore taps.
     */
    @Click({R.id.exceptionRl})
    void exceptionRl_click() {
        if (exceptionMsg.getText().toString().contains("重试") && Utils_Net.isNetWorkAvailable(getActivity())) {
            // 重新获取优惠券
            loadCoupon();
        }
    }

    /**
     * Received after a successful pick posted by this fragment, as well as from any other poster;
     * it resets the page and reloads the detail.
     */
    public void onEventMainThread(BN_RefreshPage refresh) {
        page = 1;
        loadCoupon();
    }

    /**
     * Handles three answers: a pick result, the coupon detail, and the chronic-disease check, each
     * told apart by taskId.
     */
    public void onEventMainThread(ET_PickCouponDetail result) {
        if (result.taskId == ET_PickCouponDetail.TASKID_COUPONPICK) {// 领取优惠券
            bnCouponPickBody = (BN_CouponPickBody) result.httpResponse;
            if (bnCouponPickBody != null && bnCouponPickBody.apiStatus == 0) {
                // Only a successful pick while visible records statistics, toasts and posts
                // BN_RefreshPage. That post comes back to the BN_RefreshPage handler above and
                // reloads the detail, which updates counts and the button.
                if (isVisibility) {// 如果可见再去显示领取成功
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("优惠券内容", couponDetail.getCouponRemark());
                    // Records "是" when cityStatus is 3 and "否" for any other status.
                    map.put("是否开通微商", Util_Location.getHttpReqLocation(getActivity()).getCityStatus()==3?"是":"否");
                    map.put("是否领完", couponDetail.isEmpty());
                    Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yhq_lq, map, true);
                    ToastUtil.toast(getActivity(), R.string.pick_success_congratulation);
                    // 通知刷新
                    EventBus.getDefault().post(new BN_RefreshPage());
                }
            }

        } else if (result.taskId == ET_PickCouponDetail.TASKID_COUPONGETDETAILE) {// 获取优惠券详情
            // The progress dialog is dismissed before the status check, so it also closes when
            // apiStatus is non-zero.
            Utils_Dialog.dismissProgressDialog();
            couponDetail = (BN_CouponBodyNew) result.httpResponse;
            if (couponDetail != null && couponDetail.apiStatus == 0) {

                // The recommended branch block appears only when the detail carries a recommended
                // branch.
                if (couponDetail.getRecommendBranch() != null) {//推荐药房

                    final BN_CouponBranchSuitableBodyBranch recommendBranch = couponDetail.getRecommendBranch();

                    if ("pickBranchCoupon".equals(from)) {
                        tv_branch_title.setText("适用药房");
                    } else {
                        tv_branch_title.setText("推荐药房");
                    }

                    ly_tjyf.setVisibility(View.VISIBLE);

                    ImageLoadUtils.loadImage(pharmacyIv, recommendBranch.getBranchLogo());
                    pharmacyNameTv.setText(recommendBranch.getBranchName());
                    sendGoodsMethodTv.setText(recommendBranch.getPostTag());
                    distanceTv.setText(recommendBranch.getDistance());
                    tv_pharmacy_address.setText(recommendBranch.getAddress());

                    //形成dialog
                    if (couponDetail.getSuitableBranchs() != null && couponDetail.getSuitableBranchs().size() > 1) {
                        tv_more.setVisibility(View.VISIBLE);
                    } else {
                        tv_more.setVisibility(View.GONE);
                    }

                } else {
                    ly_tjyf.setVisibility(View.GONE);
                }

                //获取 适用商品
                if (!couponDetail.isAllProduct()) {
                    FragmentTransaction fragmentTransaction = getChildFragmentManager()
                            .beginTransaction();
                    FG_CouponProductSuitable fg_couponProductSuitable = new FG_CouponProductSuitable_();
                    Bundle bundle = new Bundle();
                    bundle.putString("couponId", couponDetail.getCouponId());
                    bundle.putString("branchId", couponDetail.getRecommendBranch() != null ? couponDetail.getRecommendBranch().getBranchId() : null);// 药房id
                    bundle.putBoolean("isSuitable", couponDetail.isSuitable());
                    fg_couponProductSuitable.setArguments(bundle);
                    fragmentTransaction.replace(R.id.fl_apply_product, fg_couponProductSuitable);
                    fragmentTransaction.commitAllowingStateLoss();
                    ly_sysp.setVisibility(View.VISIBLE);

                } else {
                    ly_sysp.setVisibility(View.GONE);
                }


                //获取优惠券详情
                //已过期
                if(couponDetail.getStatus() == 4){
                    scrollview.setVisibility(View.GONE);
                    fl_coupon_detail.setVisibility(View.GONE);

                    exceptionRl.setVisibility(View.VISIBLE);
                    exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
                    exceptionMsg.setText(R.string.coupon_has_overdue);
                    tv_see.setVisibility(View.VISIBLE);
                    tv_see.setText(R.string.get_my_coupon);
                    tv_see.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                }else{
                    scrollview.setVisibility(View.VISIBLE);
                    fl_coupon_detail.setVisibility(View.VISIBLE);
                    exceptionRl.setVisibility(View.GONE);

                    // The share menu appears only for open coupons when sharing is allowed, matching
                    // the isOpen() check in onItemClick.
                    if(isShare && couponDetail.isOpen()){
                        headViewRelativeLayout.showImageItem(R.drawable.icon_more_slide_wihte);
                    }

                    // initUI sets isPick, couponNumLimit and isPickALL, which pickCoupon and click
                    // later read.
                    initUI(couponDetail);

                    // 初始化动态条件
                    coupon_detail_condition_ll.removeAllViews();
                    BN_CouponCondition couponCondition = couponDetail.getCondition();
                    if (couponCondition != null) {
                        List<String> conditionList = couponCondition.getConditions();
                        for (String condition : conditionList) {
                            LayoutInflater inflater = LayoutInflater.from(getActivity());
                            View view = inflater.inflate(R.layout.item_coupon_condition, null);
                            TextView conditionTv = (TextView) view.findViewById(R.id.coupon_condition_tv);
                            conditionTv.setText(getResources().getString(R.string.coupon_condition_content, condition));
                            coupon_detail_condition_ll.addView(view);
                        }
                    }
                };

                // Runs after initUI on every successful load, so the 0 or 40dp bottom margin set
                // there is replaced with 10dp here. For an expired coupon, this margin is set as
                // well.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) scrollview.getLayoutParams();
                lp.setMargins(0, 0, 0, Utils_Pix.dip2px(getActivity(), 10));
                scrollview.setLayoutParams(lp);

            }
        } else if (result.taskId == ET_PickCouponDetail.TASKID_ISCHRONICDISEASEUSER_DETAIL) { // 查询慢病
            // The pick happens only when the flag equals "Y", ignoring case, and then uses the
            // location city name. Any other non-empty value opens the guide dialog, and an empty
            // or missing flag does nothing.
            BN_FamilyMedicineIsChronicDiseaseUserBody bnIsChroic = (BN_FamilyMedicineIsChronicDiseaseUserBody) result.httpResponse;
            if (bnIsChroic != null && bnIsChroic.apiStatus == 0) {
                String isChroic = bnIsChroic.getIsChronicDiseaseUser();

                if (!TextUtils.isEmpty(isChroic)) {
                    if (isChroic.equalsIgnoreCase("Y")) { // 是慢病
                        // 是慢病用户 直接领取
                        String city = Util_Location.getHttpReqLocation(getActivity()).getCityName();
                        hmCouponPick = new HM_CouponPick(TOKEN, city, couponID, 1, marketingCaseId);
                        API_PickCoupon.couponPickNew(getActivity(), hmCouponPick, new ET_PickCouponDetail(ET_PickCouponDetail.TASKID_COUPONPICK, new BN_CouponPickBody()));

                    } else {
                        showDialog();
                    }
                }
            }
        }

    }

    /**
     * Both code requests open FG_UseCoupon with the user's coupon id from the last detail and the
     * returned code body. TASKID_GETCOUPON_PICk is the one requested from the pick-success dialog.
     */
    public void onEventMainThread(ET_UseCoupon result) {
        if (result.taskId == ET_UseCoupon.TASKID_GETCOUPON) {
            BN_CouponShowBody showBody = (BN_CouponShowBody) result.httpResponse;
            startActivity(FG_UseCoupon.createIntent(getActivity(), FG_UseCoupon.class, couponDetail.getMyCouponId(), "fromcoupon", showBody));
        } else if (result.taskId == ET_UseCoupon.TASKID_GETCOUPON_PICk) {// 显示券码
            BN_CouponShowBody showBody = (BN_CouponShowBody) result.httpResponse;
            startActivity(FG_UseCoupon.createIntent(getActivity(), FG_UseCoupon.class, couponDetail.getMyCouponId(), "fromcoupon", showBody));
        }

    }

    /**
     * Pick errors are toasted unless their code is 0. Detail errors under
     * TASKID_COUPONGETONLINECOUPON close the progress dialog and replace the content with an
     * exception panel picked by error code; only code 2010201 shows the server's own description.
     */
    @Override
    public void onEventMainThread(ET_HttpError error) {
        if (error.taskId == ET_PickCouponDetail.TASKID_COUPONPICK) {// 领取优惠券
            if (error.errorCode != 0) {
                ToastUtil.toast(getActivity(), error.errorDescription);
            }
        } else if (error.taskId == ET_PickCouponDetail.TASKID_COUPONGETONLINECOUPON) {// 在线优惠券详情
            Utils_Dialog.dismissProgressDialog();
            // Code 9001 shows the network panel only when the failure did not fall back to stored
            // UI data.
            if (error.errorCode == 9001 && !error.isUIGetDbData) {
                scrollview.setVisibility(View.GONE);
                fl_coupon_detail.setVisibility(View.GONE);

                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
                exceptionMsg.setText(getResources().getString(R.string.network_error_notice));
            } else if (error.errorCode == 2010106) {// 优惠券已下架
                scrollview.setVisibility(View.GONE);
                fl_coupon_detail.setVisibility(View.GONE);

                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
                exceptionMsg.setText(R.string.coupon_has_gone);
                tv_see.setVisibility(View.VISIBLE);
                tv_see.setText(R.string.get_my_coupon);
                tv_see.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

            } else if (error.errorCode == 2) {// 城市服务
                scrollview.setVisibility(View.GONE);
                fl_coupon_detail.setVisibility(View.GONE);

                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
                exceptionMsg.setText(R.string.prederential_city_notserver);
                tv_see.setVisibility(View.VISIBLE);
                tv_see.setText(R.string.get_my_coupon);
                tv_see.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            } else if (error.errorCode == 2010201) {// 无适用药房(适用，不推荐)
                scrollview.setVisibility(View.GONE);
                fl_coupon_detail.setVisibility(View.GONE);

                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                exceptionMsg.setText(error.errorDescription);

            } else {// 服务器异常
                scrollview.setVisibility(View.GONE);
                fl_coupon_detail.setVisibility(View.GONE);

                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.server_error));

            }
        } else if (error.taskId == ET_SaveLog.TASKID_GETSAVELOG) { // 用户行为统计

        } else if (error.taskId == ET_UseCoupon.TASKID_GETCOUPON) {
            ToastUtil.toast(getActivity(), error.errorDescription);
        } else if (error.taskId == ET_UseCoupon.TASKID_GETCOUPON_PICk) {
            ToastUtil.toast(getActivity(), error.errorDescription);
        }
    }

    /**
     * Events from other screens and from the child products fragment. GOTO_USED_COUPON closes this
     * screen. REFRESH_FINISH ends the load-more spinner and passes on whether more products exist.
     * PRODUCTHIDE removes the products block and its separator when the child fragment finds no
     * products.
     */
    public void onEventMainThread(ET_PickCouponSpecailLogic specialResult) {
        if (specialResult.taskId == ET_PickCouponSpecailLogic.TASKID_GOTO_USED_COUPON) {
            getActivity().finish();
        } else if (specialResult.taskId == ET_PickCouponSpecailLogic.TASKID_CLICKMYCOUPONLIST) {
            isClickMyCouponlist = true;
        } else if (specialResult.taskId == ET_PickCouponSpecailLogic.TASKID_SUITABLE_PRODUCT_REFRESH_FINISH) {
            //处理完成
            scrollview.loadFinish();
            scrollview.setNoMoreData(specialResult.isNoMoreData);

        } else if (specialResult.taskId == ET_PickCouponSpecailLogic.TASKID_COUPONDETAILPRODUCTHIDE) {
            // 如果适用的相关商品为空
            v_line03.setVisibility(View.GONE);
            ly_sysp.setVisibility(View.GONE);
        }
    }

    /**
     * 优惠券详情
     */
    BN_CouponBodyNew couponDetail;

    /**
     * Copies the pick state into the shared fields, then sets the text and button in two passes,
     * where the second pass can override the first. For example, with a limit of 2, already picked
     * and an empty coupon: the first pass writes coupon_pick_count_yet with 2, then the isEmpty
     * branch replaces it with is_empty, sets isPickALL, labels the button "我的优惠券" and sets the
     * margin to 0.
     */
    private void initUI(BN_CouponBodyNew couponDetail) {

        isPick = couponDetail.isPick();
        couponNumLimit = couponDetail.getCouponNumLimit();

        // The coupon card is built only when the container is empty, so later reloads keep the
        // first card and its status as first drawn.
        if (ll_coupon.getChildCount() == 0) {
            IV_PickCoupon ivPickCoupon = IV_PickCoupon_.build(getActivity());
            ivPickCoupon.getCouponView().setSmallLayout();
            ivPickCoupon.getCouponView().setCouponDetailStyle();
            ivPickCoupon.getCouponView().showCouponDetailView(couponDetail);

            // Status 1 draws the card as used up and 0 as available, according to isEmpty.
            if (couponDetail.isEmpty()) {
                ivPickCoupon.getCouponView().setCouponStatus(1);
            } else {
                ivPickCoupon.getCouponView().setCouponStatus(0);
            }

            ll_coupon.addView(ivPickCoupon, 0);
        }

        // The first pass covers the count text: a positive limit shows the remaining count, with
        // separate wording for already picked, while a limit of 0 or less shows one of the empty
        // messages and switches the button to the coupon list.
        if (couponNumLimit > 0) {// 还可领取

            if (isPick) { // 领取过
                btn_pick_coupon.setEnabled(true);
                btn_pick_coupon.setBackgroundResource(R.color.color_f1);
                tv_coupon_has_count.setText(getString(R.string.coupon_pick_count_yet, couponDetail.getCouponNumLimit()));
            } else { // 没有领取过
                btn_pick_coupon.setEnabled(true);
                btn_pick_coupon.setBackgroundResource(R.color.color_f1);
                tv_coupon_has_count.setText(getString(R.string.coupon_pick_count, couponDetail.getCouponNumLimit()));
            }

        } else { // 不可再领取

            if (isPick) { // 领取过
                tv_coupon_has_count.setText(getString(R.string.is_empty));
            } else { // 没有领取过
                tv_coupon_has_count.setText(getString(R.string.is_empty2));
            }

            isPickALL = true;
            btn_pick_coupon.setEnabled(true);
            btn_pick_coupon.setText("我的优惠券");
        }

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) scrollview.getLayoutParams();

        // The second pass decides the button. Limit 0 with a pick, or an empty coupon, leads to
        // the coupon list; otherwise the button reads as a pick action with a 40dp margin.
        if (couponNumLimit == 0 && isPick) { // 我的优惠券按钮
            isPickALL = true;
            btn_pick_coupon.setEnabled(true);
            btn_pick_coupon.setText("我的优惠券");
        } else if (couponDetail.isEmpty()) {
            if (isPick) { // 领取过
                tv_coupon_has_count.setText(getString(R.string.is_empty));
            } else { // 没有领取过
                tv_coupon_has_count.setText(getString(R.string.is_empty2));
            }
            isPickALL = true;

            btn_pick_coupon.setEnabled(true);

            btn_pick_coupon.setText("我的优惠券");
            lp.setMargins(0, 0, 0, 0);

        } else {
            lp.setMargins(0, 0, 0, Utils_Pix.dip2px(getActivity(), 40));
            btn_pick_coupon.setEnabled(true);
            btn_pick_coupon.setBackgroundResource(R.color.color_f1);
            btn_pick_coupon.setText(R.string.pick_coupon);

        }

        scrollview.setLayoutParams(lp);

    }

    // 非慢病用户的提示弹窗
    private NiftyDialogBuilder isChronicDialog;

    /**
     * Builds the non-chronic-user dialog. The listeners read the isChronicDialog field, which is
     * assigned before show(), so it is set by the time any button can be tapped. The button with
     * id btn_pick_coupon only dismisses; btn_cancel dismisses and then opens the guide or family
     * medicine management.
     */
    void showDialog() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_slow_disease, null);

        Button not_pick_coupon = (Button) view.findViewById(R.id.btn_pick_coupon);
        not_pick_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChronicDialog.dismiss();
            }
        });

        Button btn_am_slow_diseaser = (Button) view.findViewById(R.id.btn_cancel);
        btn_am_slow_diseaser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChronicDialog.dismiss();
                Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity());
                // The guide web page opens only the first time, since the preference defaults to
                // true and is stored as false before opening. Every later tap goes to
                // FG_MemberMedicine instead.
                boolean isShowSlowGuide = sp.getBoolean("is_show_main_help_guide", true);
                if (isShowSlowGuide) {
                    sp.put("is_show_main_help_guide", false);
                    String url = FinalData.BASE_URL_SHARE_NEW+"app/html/v2.2.0/guide_page.html";
                    Intent h5Intent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), getString(R.string.how_to_be_slow_disease), FG_WebviewPage
                            .createWithTitleBundle(getString(R.string.how_to_be_slow_disease), url, false, 2007, ""));

                    startActivity(h5Intent);
                } else {
                    // 去慢病管理
                    Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MemberMedicine.class.getName(), "");
                    startActivity(intent);
                }
            }
        });

        isChronicDialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoTitle(null, null, null, view, null, null);
        isChronicDialog.show();
    }

    /*
    * 适用商品
    * */
    int productPage = 1;


    /**
     * Stays empty because afterViews turns pull-to-refresh off.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * Products are paged by the child fragment; this only advances the page number and broadcasts
     * it. The first load-more posts page 2, and the child answers with REFRESH_FINISH, which stops
     * the spinner.
     */
    @Override
    public void onLoadMore() {
        //form detailproduct
        productPage++;
        EventBus.getDefault().post(new ET_PickCouponSpecailLogic(ET_PickCouponSpecailLogic.TASKID_COUPONDETAILPRODUCT, productPage));
    }

    /**
     * Fills the shared dialog with a fresh list of the detail's suitable branches, shown at the
     * bottom at full width. Tapping a branch dismisses the dialog, makes that branch the current
     * pharmacy and opens the consultation chat; the close icon only dismisses.
     */
    public void showOtherPharmacy() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_view_branchs_dialog, null);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);

        lv_suitable_branch = (ListView) view.findViewById(R.id.lv_suitable_branch);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        lv_suitable_branch.setLayoutParams(lp);

        mBranchAdapter = new AD_ViewBranch(getActivity());
        mBranchAdapter.setDatas(couponDetail.getSuitableBranchs());
        lv_suitable_branch.setAdapter( mBranchAdapter);

        lv_suitable_branch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                dialog.dismiss();

                BN_CouponBranchSuitableBodyBranch branch = (BN_CouponBranchSuitableBodyBranch) parent.getItemAtPosition(position);
                setCurrentPharmacyInfo(branch.getBranchId(), branch.getBranchName());

                Intent it = AC_Chat.createAnotationIntent(getActivity(), FG_MedicineAsk.class.getName(), "");
                getActivity().startActivity(it);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        Utils_InviteFriendShareDialog.getInstance(getActivity()).dialogStyle(dialog, view, Gravity.BOTTOM, LinearLayout.LayoutParams.MATCH_PARENT, true);
    }

    /**
     * 领取成功后的弹窗
     */

    public void couponPickSuccess(Context context) {

        // Uses its own local dialog, separate from the shared one. Cancel dismisses and repeats
        // the onResume reload. Use, for scope 7 or 8, requests the coupon code while visible
        // unless status is 0, which toasts that the date is not reached. For other scopes it opens
        // the recommended branch's drug page after making that branch current, or the product
        // categories when there is no recommended branch.
        final AlertDialog dialogPickSuccess = new AlertDialog.Builder(context, R.style.share_board).create();
        View viewPick = LayoutInflater.from(getActivity()).inflate(R.layout.fg_coupon_pick_success_dialog, null);

        TextView tv_pick_success_cancle = (TextView) viewPick.findViewById(R.id.tv_pick_success_cancle);
        tv_pick_success_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPickSuccess.dismiss();

                page = 1;
                loadCoupon();
                isClickMyCouponlist = false;
                isVisibility = true;
            }
        });

        TextView tv_pick_success_use = (TextView) viewPick.findViewById(R.id.tv_pick_success_use);
        tv_pick_success_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPickSuccess.dismiss();

                //领取成功后直接跳转相关数据
                if (couponDetail.getScope() == 7 || couponDetail.getScope() == 8) {

                    if (isVisibility) {// 如果可见再去显示券码
                        if (couponDetail.getStatus() == 0) {// 未到可用日期
                            ToastUtil.toast(getActivity(), R.string.not_to_use_date_hint);
                        } else {
                            HM_CouponShow hm_CouponShow = new HM_CouponShow(TOKEN, couponDetail.getCouponId());
                            API_PickCoupon.couponShowCode(getActivity(), hm_CouponShow, ET_UseCoupon.TASKID_GETCOUPON_PICk);
                        }
                    }
                } else {

                    if(couponDetail.getRecommendBranch() != null){
                        setCurrentPharmacyInfo(couponDetail.getRecommendBranch().getBranchId(), couponDetail.getRecommendBranch().getBranchName());
                        // 建立属性集合
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isNewPage",true);
                        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PharmacyDrug.class.getName(), "", bundle);
                        startActivity(intent);

                    }else{

                        //分类商品
                        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_bdsp);

                        // 建立属性集合
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isNewPage",true);
                        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SortProuction.class.getName(), "", bundle);
                        startActivity(intent);

                    }

                }


            }
        });

        Utils_InviteFriendShareDialog.getInstance(getActivity()).dialogStyle(dialogPickSuccess, viewPick, Gravity.CENTER, LinearLayout.LayoutParams.WRAP_CONTENT, false);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    /**
     * Margins are raw pixels: the left margin is 30 when the count text is hidden and 46 when it
     * shows, with the right margin fixed at 30.
     */
    void setTvCouponCount(int visibility) {
        tv_coupon_has_count.setVisibility(visibility);
        // 调整适应位置
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btn_pick_coupon.getLayoutParams();

        if (visibility == View.GONE) {
            lp.setMargins(30, 0, 30, 0);
        } else {
            lp.setMargins(46, 0, 30, 0);
        }

        btn_pick_coupon.setLayoutParams(lp);
    }

    /*
    * 只用来显示数量
    * */
    public void showCouponCount(BN_CouponBodyNew couponDetail, LinearLayout ll, final TextView txt, Button btn) {

        // Writes the same isPick and couponNumLimit fields as initUI, so calling this changes how
        // pickCoupon later branches. Unlike initUI, it disables the button when nothing is left
        // and hides the container when the coupon is empty. For example, a limit of 0 with a pick
        // writes is_empty and leaves the button disabled.
        isPick = couponDetail.isPick();
        couponNumLimit = couponDetail.getCouponNumLimit();

        if (couponNumLimit > 0) {// 还可领取

            if (isPick) { // 领取过
                btn.setEnabled(true);
                txt.setText(getString(R.string.coupon_pick_count_yet, couponDetail.getCouponNumLimit()));
            } else { // 没有领取过

                btn.setEnabled(true);
                txt.setText(getString(R.string.coupon_pick_count, couponDetail.getCouponNumLimit()));
            }

        } else { // 不可再领取

            txt.setText(getString(R.string.is_empty));
            btn.setEnabled(false);
        }

        if (couponNumLimit == 0 && isPick) { // 我的优惠券按钮

            btn.setEnabled(false);

        } else if (couponDetail.isEmpty()) {

            ll.setVisibility(View.GONE);

        } else {

            ll.setVisibility(View.VISIBLE);
            btn.setEnabled(true);
            btn.setText(R.string.pick_coupon);

        }

    }
}
