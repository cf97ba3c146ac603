/*
 * Shows the detail of one promotion, with its product, limits, validity and the pharmacies taking
 * part. The view setup reads the promotion id and caller origin from the arguments and requests
 * the detail through API_Promotion; every reply comes back as an EventBus event to one of the
 * onEventMainThread overloads. The detail reply sets status and pushStatus, and these decide which
 * views show, whether the favourite state is checked and whether the pharmacy list loads. The
 * pharmacy list loads page by page, with hm as the shared paging cursor. EventBus is registered in
 * onResume and unregistered in onPause, and a global layout listener keeps the title indicator
 * pinned while the scroll view moves.
 */
package com.android.medicine.activity.home.promotion;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.img.AC_PhotoHandler;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.barcodescanner.FG_Scan;
import com.android.medicine.activity.common.chat.FG_ChatNewCustomP2P;
import com.android.medicine.activity.home.scan.FG_ScanDrugWithCoupon;
import com.android.medicine.activity.quickCheck.CollectModelImpl;
import com.android.medicine.api.API_Promotion;
import com.android.medicine.api.API_Scan;
import com.android.medicine.bean.home.promotion.BN_PromotionDetail;
import com.android.medicine.bean.home.promotion.BN_PromotionDetailBody;
import com.android.medicine.bean.home.promotion.httpParams.HM_PromotionPharmacyList;
import com.android.medicine.bean.home.promotion.httpParams.HM_PromotionQueryId;
import com.android.medicine.bean.httpParamModels.HM_QueryQrcode;
import com.android.medicine.bean.nearbypharmacy.BN_ClickToChat;
import com.android.medicine.bean.nearbypharmacy.BN_NearbyPharmacyAll;
import com.android.medicine.bean.nearbypharmacy.BN_Pharmacy;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_Collect;
import com.android.medicine.bean.quickCheck.product.BN_PromotionResponse;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Share;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.message.chat.FG_ChatNew;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 优惠活动详情
 */
@EFragment(R.layout.fg_coupon_detail)
public class FG_PromotionDetail extends FG_MedicineBase implements XScrollView.IXScrollViewListener, XScrollView.Callbacks, CollectModelImpl.OnCollectStatusChanged {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.content_layout) // 内容
    FrameLayout content_layout;

    @ViewById(R.id.abnormal_network) // 没网络异常状态
    LinearLayout abnormal_network;

    /**
     * Argument keys read in afterViews. from holds the caller's origin: it is compared with
     * FG_ChatNew's simple name to hide the purchase and list header views, and it is part of
     * getEventType.
     */
    public static final String PROMOTIONID = "promotion";
    public static final String FROM = "from";
    private String from = "";

    private String promotionId;
    /**
     * Adapter for the pharmacy list; its backing list (getTs) keeps every page loaded so far.
     */
    AD_ActivityPharmacy mListAdapter;
    BN_PromotionDetail promotionDetail;
    BN_PromotionDetailBody promotionDetailBody;

    /**
     * Paging cursor for the pharmacy list. loadPromotionPharmacyData creates it at page 1, each
     * non-empty page advances currPage, and onRefreshDoTask reuses it for the next page.
     */
    private HM_PromotionPharmacyList hm;

    /**
     * Filled from shared preferences before a pharmacy list query, or from Util_Location before a
     * coupon query.
     */
    private String provinceName, cityName;
    String title;

    @ViewById(R.id.xScrollView)
    XScrollView xScrollView;
    @ViewById(R.id.listView)
    MyListView myListView;
    @ViewById(R.id.title_indicator)
    LinearLayout title_indicator;
    @ViewById(R.id.expired_iv)
    ImageView expired_iv;
    @ViewById(R.id.place_holder)
    View place_holder; //用于绘制标题头的占位空间
    @ViewById(R.id.share_layout)
    LinearLayout share_layout;
    @ViewById(R.id.promotion_title)
    TextView promotionTitle;
    @ViewById(R.id.tv_promotion_time)
    TextView tv_promotion_time;
    @ViewById(R.id.promotion_time)
    TextView promotionTime;
    @ViewById(R.id.promotion_num)
    TextView promotionNum;
    @ViewById(R.id.promotion_desc)
    TextView promotionDesc;
    @ViewById(R.id.product_iv)
    SketchImageView productIv;
    @ViewById(R.id.name_tv)
    TextView nameTv;
    @ViewById(R.id.spec_tv)
    TextView specTv;
    @ViewById(R.id.makeplace_tv)
    TextView makeplaceTv;
    @ViewById(R.id.ll_product)
    LinearLayout llProduct;
    @ViewById(R.id.pharmacy_number)
    TextView pharmacyNumber;
    @ViewById(R.id.no_data_tv)
    TextView no_data_tv;
    @ViewById(R.id.no_data_ll)
    LinearLayout no_data_ll;
    @ViewById(R.id.btn_pharmacy_num)
    Button btnPharmacyNum;
    @ViewById(R.id.enjoy_promotion_layout)
    LinearLayout enjoy_promotion_layout;
    @ViewById(R.id.btn_enjoy_promotion)
    Button btnEnjoyPromotion;
    @ViewById(R.id.view_below_listview)
    View view_below_listview;
    @ViewById(R.id.pharmacy_layout_divide)
    View pharmacy_layout_divide;

    @ViewById(R.id.imageView1) // 网络异常icon
    ImageView exceptionIsg;

    @ViewById(R.id.tv_abnormal_network1) // 网络异常提示文本
    TextView exceptionMsg;

    @ViewById(R.id.share_iv)
    ImageView share_iv;

    @ViewById(R.id.collect_iv)
    ImageView collect_iv;

    @ViewById(R.id.ll_remain_num)
    LinearLayout ll_remain_num;

    @ViewById(R.id.view_remain_num)
    View view_remain_num;

    @ViewById(R.id.ll_person_times)
    LinearLayout ll_person_times;

    @ViewById(R.id.view_person_times)
    View view_person_times;

    @ViewById(R.id.person_times)
    TextView personTimes;//每人限购次数

    /**
     * Id of the first product in the detail; both the product page and the coupon query need it.
     */
    private String proId;// 优惠活动产品的id
    private String imageUrl;

    @StringRes
    String medical_info_product;

    @StringRes
    String detailTitle;

    @StringRes
    String location_fail;
    @StringRes(R.string.promotion_num)
    String promotion_num;
    @StringRes(R.string.promotion_personal_time)
    String promotion_personal_time;


    @StringRes
    String login;


    @StringRes
    String act_not_start;// 活动未开始

    @StringRes(R.string.to)
    String to;
    @StringRes(R.string.fg_scan_title)
    String fg_scan_title;

    /**
     * Registration is done by hand in onResume and onPause, not through the base class flag.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setNeedEventBus(false);
        hideActionBar();
    }

    /**
     * Kept as a field so that onScrollChanged can remove and re-add the same listener instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    /**
     * Does nothing when there are no arguments. When offline it shows only the network error
     * layout. The detail request is sent only for a non-empty id, and its progress dialog is
     * closed in the BN_PromotionDetail handler.
     */
    @AfterViews
    public void afterViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            promotionId = bundle.getString(PROMOTIONID);
            from = bundle.getString(FROM);

            headViewRelativeLayout.setTitle(getString(R.string.promotion_detail_title));
            headViewRelativeLayout.setHeadViewEvent(this);
            headViewRelativeLayout.setShowMessageItem(true);

            initXScrollView();
            mListAdapter = new AD_ActivityPharmacy(getActivity());
            mListAdapter.setFromPromotionDetail(true);//标志从优惠活动详情跳转到门店列表页面
            myListView.setAdapter(mListAdapter);

            if (Utils_Net.isNetWorkAvailable(getActivity())) {
                abnormal_network.setVisibility(View.GONE);
                content_layout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(promotionId)) {
                    Utils_Dialog.showProgressDialog(getActivity());
                    API_Promotion.promotionQueryId(new HM_PromotionQueryId(promotionId), true);
                }
            } else {
                abnormal_network.setVisibility(View.VISIBLE);
                content_layout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Retry from the network error layout. If still offline, the error layout stays. Unlike
     * afterViews, no progress dialog is shown here.
     */
    @Click(R.id.abnormal_network)
    public void OnClick(View v) {

        switch (v.getId()) {

            case R.id.abnormal_network:
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    abnormal_network.setVisibility(View.GONE);
                    content_layout.setVisibility(View.VISIBLE);
                    if (null != promotionId && !"".equals(promotionId)) {
                        API_Promotion.promotionQueryId(new HM_PromotionQueryId(promotionId), true);
                    }
                }
                break;

            default:
                break;
        }
    }


    /**
     * Unregistering first avoids a double registration, which greenrobot EventBus rejects with an
     * exception. Before the detail arrives, status and pushStatus are 0, so the favourite check is
     * skipped on the first resume and runs from the detail handler instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);
        headViewRelativeLayout.initUnreadCount();
        if ((status == 1 || status == 2) && pushStatus == 1) { // 活动未开始 || 活动已开始
            getCollectStatus();
        }
    }

    /**
     * 获取收藏的状态
     */
    public void getCollectStatus() {

        // getUserInfo runs first, before TOKEN and ISLOGIN are read below. The collect model is
        // built once, lazily. Its token is reassigned on every call because the model can outlive
        // a login change.
        this.getUserInfo();
        if (collectModelImpl == null) {
            HM_Collect httpModel = new HM_Collect(TOKEN, promotionId, 8, "");
            collectModelImpl = new CollectModelImpl(getActivity(), httpModel, this);
        }
        if (collectModelImpl != null) {
            collectModelImpl.registerEventBus();
        }
        collectModelImpl.setFavImageView(collect_iv);
        collectModelImpl.getHmCollect().token = TOKEN;
        collectModelImpl.checkCollectStatus(ISLOGIN);
    }

    /**
     * 优惠活动详情的回调
     *
     * @param promotionDetail
     */
    public void onEventMainThread(BN_PromotionDetail promotionDetail) {
        // The progress dialog is closed whatever the result. Result code 0 with apiStatus 0 fills
        // the page. Code 3 only shows a toast. Codes 4 and 2 swap the content for the server error
        // layout. Any other code is ignored.
        Utils_Dialog.dismissProgressDialog();
        if (promotionDetail.getResultCode() == 0) {
            if (promotionDetail.getBody().getApiStatus() == 0) {
                this.promotionDetail = promotionDetail;
                promotionDetailBody = promotionDetail.getBody();
                status = promotionDetail.getBody().getStatus();
                pushStatus = promotionDetail.getBody().getPushStatus();

                // Favourite state is only tracked for a live promotion that has not yet started
                // (status 1) or is running (status 2).
                if ((status == 1 || status == 2) && pushStatus == 1) { // 活动未开始 || 活动已开始
                    getCollectStatus();
                }

                initExPiredView();

                // A pushStatus other than 1 wins over expiry: a promotion with pushStatus 0 and
                // status 3 shows the deleted badge, not the expired one.
                if (pushStatus != 1) {
                    expired_iv.setVisibility(View.VISIBLE);
                    expired_iv.setBackgroundResource(R.drawable.bg_activity_deleted);
                } else if (status == 3) {
                    expired_iv.setVisibility(View.VISIBLE);
                    expired_iv.setBackgroundResource(R.drawable.bg_activity_expired);
                } else {
                    expired_iv.setVisibility(View.GONE);
                }

                title = promotionDetail.getBody().getTitle();
                promotionTitle.setText(title);
                tv_promotion_time.setText(promotionDetail.getBody().getValidBegin() + to + promotionDetail.getBody().getValidEnd());
                // str1 becomes the remaining count and str2 the total; with limitTotal 100 and
                // statTotal 30 the text gets "70" and "100".
                promotionNum.setText(promotion_personal_time.replace("str1", "" + (promotionDetail.getBody().getLimitTotal() - promotionDetail.getBody().getStatTotal())).replace("str2", "" + promotionDetail.getBody().getLimitTotal()));
                // The literal "null" in this template is replaced by the per-person limit, for
                // example "3".
                personTimes.setText(promotion_num.replace("null", "" + promotionDetail.getBody().getLimitPersonTimes()));
                promotionDesc.setText(promotionDetail.getBody().getDesc());

                // Only the first product is shown, so the detail must hold at least one product,
                // or get(0) throws.
                proId = promotionDetail.getBody().getProducts().get(0).getProId();//优惠活动产品的id
                ImageLoader.getInstance().displayImage(
                        promotionDetail.getBody().getProducts().get(0)
                                .getImgUrl(), productIv,
                        OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
                nameTv.setText(promotionDetail.getBody().getProducts().get(0)
                        .getName());
                specTv.setText(promotionDetail.getBody().getProducts().get(0)
                        .getSpec());
                makeplaceTv.setText(promotionDetail.getBody().getProducts()
                        .get(0).getFactory());

                // The remaining row and the per-person row each hide when their limit is 0,
                // together with their divider views.
                if (promotionDetail.getBody().getLimitTotal() == 0) {//总量 = 0，不显示“剩余份数”
                    ll_remain_num.setVisibility(View.GONE);
                    view_remain_num.setVisibility(View.GONE);
                } else {
                    ll_remain_num.setVisibility(View.VISIBLE);
                    view_remain_num.setVisibility(View.VISIBLE);
                }

                if (promotionDetail.getBody().getLimitPersonTimes() == 0) {//每人限制次数 = 0，不显示“每人限购”
                    ll_person_times.setVisibility(View.GONE);
                    view_person_times.setVisibility(View.GONE);
                } else {
                    ll_person_times.setVisibility(View.VISIBLE);
                    view_person_times.setVisibility(View.VISIBLE);
                }

            } else {
                ToastUtil.toast(getActivity(), promotionDetail.getBody().getApiMessage());
            }
        } else if (promotionDetail.getResultCode() == 3) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (promotionDetail.getResultCode() == 4 || promotionDetail.getResultCode() == 2) {
            ToastUtil.toast(getActivity(), promotionDetail.getBody().getApiMessage());
            abnormal_network.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
            exceptionIsg.setImageResource(R.drawable.image_no_content);
            exceptionMsg
                    .setText(getResources().getString(R.string.server_error));
        }
    }

    /**
     * Sets the page layout from status and pushStatus. The scanner item is shown first and hidden
     * again for expired or deleted promotions. The pharmacy list loads only for a live promotion
     * that is not started or running, and only when not opened from chat.
     */
    public void initExPiredView() {
        headViewRelativeLayout.showScannerItem(View.VISIBLE, "");
        if (((status == 1 || status == 2) && pushStatus == 1 && !from.equals(FG_ChatNew.class.getSimpleName()))) {
            loadPromotionPharmacyData();//门店列表接口
        }
        // Opened from chat: the purchase bar, list header and divider are hidden. They stay hidden
        // because no later branch makes them visible.
        if (from.equals(FG_ChatNew.class.getSimpleName())) {
            enjoy_promotion_layout.setVisibility(View.GONE);
            place_holder.setVisibility(View.GONE);
            title_indicator.setVisibility(View.GONE);
            pharmacy_layout_divide.setVisibility(View.GONE);
        }
        if (status == 3 || pushStatus != 1) { //已过期 , 已失效
            headViewRelativeLayout.showScannerItem(View.GONE, "");
            share_layout.setVisibility(View.GONE);
            enjoy_promotion_layout.setVisibility(View.GONE);
            place_holder.setVisibility(View.GONE);
            title_indicator.setVisibility(View.GONE);
            pharmacy_layout_divide.setVisibility(View.GONE); //隐藏分割线
        }
        // Not started: the purchase bar is hidden. The scroll view gets new layout params with
        // zero margins, which replace any margin set in the layout file.
        if (status == 1) { //活动未开始
            enjoy_promotion_layout.setVisibility(View.GONE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, 0);
            xScrollView.setLayoutParams(lp);
        }
    }


    /**
     * Only load-more is enabled, and it triggers automatically. The global layout listener calls
     * onScrollChanged on each layout pass, so the indicator follows content changes as well as
     * scrolling.
     */
    public void initXScrollView() {

        xScrollView.setPullRefreshEnable(false);
        xScrollView.setPullLoadEnable(true);
        xScrollView.setAutoLoadEnable(true);
        xScrollView.setIXScrollViewListener(this);
        xScrollView.setCallbacks(this);
        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScrollChanged();
            }
        };
        xScrollView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    /**
     * A city the user selected takes priority over the located one. The province is taken from the
     * same source as the city, so the two always match, and both default to an empty string.
     */
    private void getLocationInfo() {
        Utils_SharedPreferences sp_location = new Utils_SharedPreferences(getActivity(), "location_info");
        String select_location_cityName = sp_location.getString("select_location_cityName", "");
        if (TextUtils.isEmpty(select_location_cityName)) {
            provinceName = sp_location.getString("location_province", "");
            cityName = sp_location.getString("location_cityName", "");
        } else {
            provinceName = sp_location.getString("select_location_province", "");
            cityName = sp_location.getString("select_location_cityName", "");
        }
    }

    /**
     * 收到刷新事件时重新查询活动详情
     */
    public void onEventMainThread(String type) {
        DebugLog.e("onEventMainThread refresh:" + type);
        if (type.equals("ACTION_REFRESH_Promtion")) {
            API_Promotion.promotionQueryId(new HM_PromotionQueryId(promotionId), true);
        }
    }

    /**
     * Starts a new cursor at page 1; the response handler reads hm.currPage == 1 to clear old
     * rows. Only cityName is passed here, and provinceName is unused.
     */
    private void loadPromotionPharmacyData() {
        getLocationInfo();// 获取位置信息
        Utils_Dialog.showProgressDialog(getActivity());
        hm = new HM_PromotionPharmacyList(1, 7, promotionId, cityName);
        BN_NearbyPharmacyAll returnAll = new BN_NearbyPharmacyAll();
        returnAll.setEventType(getEventType());
        API_Promotion.queryPromotionPharmacyList(hm, returnAll, true);
    }

    /**
     * Makes the event type unique per class and origin; with from set to "" it is the full class
     * name followed by "_". Replies tagged by another instance or another origin are ignored.
     */
    private String getEventType() {
        return getClass().getName() + "_" + from;
    }

    /**
     * 加载下一页门店列表
     */
    private void onRefreshDoTask() {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            BN_NearbyPharmacyAll returnAll = new BN_NearbyPharmacyAll();
            returnAll.setEventType(getEventType());
            API_Promotion.queryPromotionPharmacyList(hm, returnAll, true);
        } else {
            loadFinish();
        }
    }


    /**
     * The progress dialog is closed before the event type filter, so a reply meant for another
     * page also closes it. For a matching event, loadFinish runs whatever the result.
     */
    public void onEventMainThread(BN_NearbyPharmacyAll response) {
        Utils_Dialog.dismissProgressDialog();
        if (response.getEventType().equals(getEventType())) { //过滤eventBus的事件
            if (response.getResultCode() == 0) {
                if (response.getBody().getApiStatus() == 0) {
                    // On the first page, old rows are cleared and the view scrolls to the top, so
                    // a reload does not append to stale data.
                    if (hm.currPage == 1) {
                        xScrollView.smoothScrollTo(0, 0);
                        mListAdapter.getTs().clear();
                    }
                    List<BN_Pharmacy> lists = response.getBody().getList();
                    if (lists != null && lists.size() > 0) {
                        // Existing rows go in front of the new page, and the merged list replaces
                        // the adapter data. currPage advances only after a non-empty page.
                        lists.addAll(0, mListAdapter.getTs());/** 将已有数据插入到新数据前面 **/
                        mListAdapter.setDatas(lists);
                        view_below_listview.setVisibility(View.VISIBLE);
                        hm.currPage++;
                    } else if ((mListAdapter.getTs() == null || mListAdapter.getTs().size() != 0) && lists != null && lists.size() == 0) { // 说明数据加载完了
                        xScrollView.setNoMoreData(true);
                    }
                } else if (response.getBody().getApiStatus() == 1) {
                    // apiStatus 1 on the first page shows the server message in place of the list
                    // and hides the purchase bar. On later pages it is ignored.
                    if (hm.currPage == 1) {
                        no_data_ll.setVisibility(View.VISIBLE);
                        no_data_tv.setText(response.getBody().getApiMessage());
                        enjoy_promotion_layout.setVisibility(View.GONE);
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0, 0, 0, 0);
                        xScrollView.setLayoutParams(lp);
                        myListView.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
                }
            } else if (response.getResultCode() == 3) {
                ToastUtil.toast(getActivity(), R.string.network_error);
            } else if (response.getResultCode() == 4
                    || response.getResultCode() == 2) {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
            loadFinish();
        }
    }

    private void loadFinish() {
        xScrollView.loadFinish();
    }


    /**
     * Needs promotionDetailBody to be loaded, because its id, url, title and desc are passed into
     * the chat bundle. Users who are not logged in are sent to login.
     */
    public void onEventMainThread(BN_ClickToChat data) {
        if (ISLOGIN) {//已经登录了。
            // 点击了在线咨询。
            Bundle b = FG_ChatNewCustomP2P.createBundle(data.getPharmacyName(), 0L,
                    null, 0, data.getPharmacyId(),
                    promotionDetailBody.getId(), promotionDetailBody.getUrl(),
                    promotionDetailBody.getTitle(), promotionDetailBody.getDesc());

            Intent it = AC_Chat.createIntent(getActivity(), FG_ChatNewCustomP2P.class.getName(),
                    "\u54a8\u8be2\u836f\u5e08", b, AC_Chat.class);
            startActivity(it);
        } else {// 没有登录直接，跳转到登录界面。
            toLogin();
        }
    }

    /**
     * Share needs the detail to be loaded. Collect works only once getCollectStatus has built the
     * model, which happens only for live promotions that are not started or running, and the token
     * is refreshed before the toggle.
     */
    @Click({R.id.share_iv, R.id.collect_iv, R.id.ll_product, R.id.btn_pharmacy_num, R.id.btn_enjoy_promotion})
    void btnEnjoyPromotionclick(View view) {
        switch (view.getId()) {
            case R.id.share_iv: //分享
                if (promotionDetail != null) {
                    Utils_Share.getInstance().startShare(
                            new Utils_Share.Builder(getActivity(),
                                    Utils_Share.ShareType.PROMOTION,
                                    promotionId, title).setImageUrl(promotionDetail
                                    .getBody().getUrl()));
                }
                break;
            case R.id.collect_iv: //收藏

                if (collectModelImpl != null) {
                    collectModelImpl.setFavImageView(collect_iv);
                    collectModelImpl.setToken(TOKEN);
                    collectModelImpl.changeCollectStatus(ISLOGIN);
                }

                break;
            // The product page opens only while the promotion is not ended and still live.
            case R.id.ll_product: // 跳转产品详情
                if (status != 3 && pushStatus == 1) { //状态不为已结束且未失效时才可跳转
                    H5_PageForward.h5ForwardToProductPage(getActivity(), getString(R.string.prederential_drug_detail_title), proId, promotionId, true, "", 1);
                }
                break;
            case R.id.btn_pharmacy_num: //门店列表
                if (promotionDetailBody == null) break;
                Bundle bundle = new Bundle();
                bundle.putString("id", promotionDetailBody.getId());
                Intent intent = AC_ContainFGBase.createAnotationIntent(
                        getActivity(), FG_PromotionBranch.class.getName(),
                        getActivity().getResources().getString(
                                R.string.promotion_branch), bundle);
                startActivity(intent);
                break;
            // The coupon flow requires login, then takes the current location from Util_Location,
            // not from the saved preferences. It stops with a toast if either name is empty, and
            // queries only when proId is known. The reply is matched by "eventType_btn_enjoy".
            case R.id.btn_enjoy_promotion: //使用优惠券

                if (!ISLOGIN) {
                    toLogin();
                    return;
                }
                provinceName = Util_Location.getInstance().getProvinceName(getActivity());
                cityName = Util_Location.getInstance().getCityName(getActivity());

                if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName)) {
                    ToastUtil.toast(getActivity(), location_fail);
                    return;
                }

                if (!TextUtils.isEmpty(proId)) {
                    HM_QueryQrcode hm = new HM_QueryQrcode(proId, TOKEN, promotionId, provinceName, cityName);
                    API_Scan.promotionQrcode(hm, "eventType_btn_enjoy");
                }

                break;
            default:
                break;
        }
    }

    /**
     * 活动码查询结果的回调
     *
     * @param promotionResponse
     */
    public void onEventMainThread(BN_PromotionResponse promotionResponse) {
        if (promotionResponse.getEventType().equals("eventType_btn_enjoy")) {
            if (promotionResponse.getResultCode() == 0) {
                if (promotionResponse.getBody().getApiStatus() == 0) {

                    if (promotionResponse.getBody().getStatus() == -2) {
                        ToastUtil.toast(getActivity(), act_not_start);
                    } else {
                        Bundle b = new Bundle();
                        b.putSerializable("PROMOTION", promotionResponse.getBody());
                        Intent it = AC_PhotoHandler.createAnotationIntent(getActivity(),
                                FG_ScanDrugWithCoupon.class.getName(), promotionResponse.getBody().getProName(), b, AC_PhotoHandler.class);
                        startActivity(it);
                    }

                } else {
                    ToastUtil.toast(getActivity(), promotionResponse.getBody().getApiMessage());
                }
            } else if (promotionResponse.getResultCode() == 3) {
                ToastUtil.toast(getActivity(), R.string.network_error);
            }
        }
    }

    /**
     * Both subscriptions are dropped while paused, so replies posted while this fragment is paused
     * do not reach it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (collectModelImpl != null) {
            collectModelImpl.unregisterEventBus();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }

    /**
     * Inserts slashes into ids of 6 or more characters: "abcdef" becomes "ab/cdef", then
     * "ab/cd/ef", then "ab/cd/ef/". A null, empty or shorter id is returned unchanged.
     */
    public String getImageIdStr(String imageId) {
        if (!(imageId == null || "".equals(imageId)) && imageId.length() >= 6) {
            StringBuffer buffer = new StringBuffer(imageId);
            buffer.insert(2, "/");
            buffer.insert(5, "/");
            buffer.insert(8, "/");
            imageId = buffer.toString();
        }
        return imageId;
    }

    @Override
    public void collectStatus(String collectStatus) {
    }

    /**
     * Back closes the whole host activity, not just this fragment.
     */
    @Override
    public void onBackEvent() {
        getActivity().finish();
    }

    /**
     * Opens the scanner, passing "MainPageActivity" as its from argument.
     */
    @Override
    public void onScannerEvent() {
        super.onScannerEvent();
        Bundle bundle = new Bundle();
        bundle.putString("from", "MainPageActivity");
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                FG_Scan.class.getName(), getString(R.string.fg_scan_title), bundle);
        startActivity(intent);
    }

    /**
     * Pull-to-refresh is disabled in initXScrollView, so this is left empty.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Called by the auto load-more footer to fetch the next pharmacy page.
     */
    @Override
    public void onLoadMore() {
        onRefreshDoTask();
    }

    /**
     * preOffset starts at -1, so the first pass always counts as a change. maxRepeatTimes counts
     * calls in a row with an unchanged offset.
     */
    int preOffset = -1;
    int maxRepeatTimes = 0;

    /**
     * offset is the placeholder's top minus the scroll position. With top 400 and scroll 150, the
     * indicator moves to 250; with scroll 500, offset is -100 and the indicator is clamped to 0,
     * pinned at the top. When both offsets are negative it is already pinned, so it is not
     * updated.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onScrollChanged() {
        int holder_top = place_holder.getTop();
        int scroll_y = xScrollView.getScrollY();
        int offset = (holder_top - scroll_y);//占位控件相对滚动位置的偏移
        if (preOffset >= 0 || offset >= 0) {
            // 标题栏随占位控件移动，滑到顶部后停留在顶部
            title_indicator.setTranslationY(Math.max(0, offset));
        }
        if (offset == preOffset) {
            maxRepeatTimes++;
        }
        // When the offset changes and the flag is false, the listener is registered again and the
        // repeat count is reset to -1.
        if (offset != preOffset && !ViewTreeObserverSeted) {
            xScrollView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
            ViewTreeObserverSeted = true;
            maxRepeatTimes = -1;
        }
        // 偏移长时间不变时移除布局监听
        if (maxRepeatTimes >= 100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                xScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            } else {
                xScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
            }
            ViewTreeObserverSeted = false;
        }
        preOffset = offset;
    }

    /**
     * Tells onScrollChanged whether it has registered the layout listener itself.
     */
    boolean ViewTreeObserverSeted = false;

    /**
     * Set from the detail body and 0 until it arrives. status 1 means not started, 2 running and 3
     * expired; a pushStatus other than 1 is treated as deleted.
     */
    private int pushStatus;
    int status;
    private CollectModelImpl collectModelImpl;
}
