/*
 * Shows a product's detail screen for a product code: a header with name, spec and banner images,
 * then a paged list of branches that sell it. afterViews reads the location, requests the product
 * detail at once and requests the first branch page 500 ms later. Both replies come back through
 * the EventBus onEventMainThread handlers and are told apart by task id. page and lists carry
 * state across load-more calls; the refresh button resets both. Failures swap the content for an
 * empty-state layout whose message depends on the error code or apiStatus, and the header title
 * fades in as the page scrolls past the banner.
 */
package com.android.medicine.activity.quickCheck.searchNew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.pharmacies.address.FG_ChangeAddress;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_MmallProductByCode;
import com.android.medicine.bean.home.configs.BN_ConfigInfos;
import com.android.medicine.bean.nearbypharmacy.BN_MmallProductByCodeBodyMicroMallProductBranch;
import com.android.medicine.bean.nearbypharmacy.BN_OnSaleBranch;
import com.android.medicine.bean.pharmacies.BN_MmallProductByCodeBody;
import com.android.medicine.bean.pharmacies.HM_MmallProductByCode;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 首页搜索详情 和其他区别是 有优惠券 这个类是专用的
 */
@EFragment(R.layout.fg_index_search_result_detail)
public class FG_Index_Search_Result_Detail extends FG_MedicineBase implements XScrollView.IXScrollViewListener {

    @ViewById(R.id.fl_banner)
    FrameLayout fl_banner;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    /**
     * Set from the banner frame's height on every global layout pass; it is the divisor for the
     * header fade while scrolling.
     */
    int bannerLocationHeight;
    private String groupProId;
    /**
     * Child fragment created in afterViews; it receives the image URLs when the detail reply
     * arrives.
     */
    private FG_SearchDetailBanner_ fg_searchDetailBanner;
    private String code;
    private String latitude;
    private String longitude;
    private String address = ""; // 地址 addr
    /**
     * One-based number of the next branch page to request; it goes up by one on each successful
     * branch reply and goes back to 1 on refresh.
     */
    private int page = 1;
    /**
     * Sent with every branch request.
     */
    private int pageSize = 10;
    private String city;
    /**
     * Latest product detail reply; its name, spec and images fill the header.
     */
    BN_MmallProductByCodeBody body;
    Context ctx;
    @ViewById(R.id.tv_product_name)
    TextView tv_product_name;
    @ViewById(R.id.tv_product_spec)
    TextView tv_product_spec;
    @ViewById(R.id.lv_tuijian)
    MyListView lv_tuijian;
    @ViewById(R.id.search_et)
    ClearEditText searchEt;
    @ViewById(R.id.cancel_btn)
    Button cancelBtn;
    @ViewById(R.id.rl_empty_all)
    RelativeLayout rl_empty_all;
    @ViewById(R.id.no_record_rl_product)
    RelativeLayout no_record_rl_product;
    @ViewById(R.id.msg_tv_empty)
    TextView msg_tv_empty;
    @ViewById(R.id.msg_iv_empty)
    ImageView msg_iv_empty;
    @ViewById(R.id.tv_hint_branch)
    TextView tv_hint_branch;

    @ViewById(R.id.x_scrollveiw)
    XScrollView x_scrollveiw;

    private AD_IndexSearch mmallAdapter;

    /**
     * Branches gathered across all loaded pages; the adapter is handed this same list each time.
     */
    List<BN_MmallProductByCodeBodyMicroMallProductBranch> lists = new ArrayList<BN_MmallProductByCodeBodyMicroMallProductBranch>();
    private BN_MmallProductByCodeBody mmallSearchBody;
    private String keyword;
    Utils_SharedPreferences sp;
    String source = "";
    private int type = 1;// 1 或 2，决定列表提示文字与适配器
    /**
     * A non-empty value makes loadBranchData use the request constructor that carries the coupon
     * id.
     */
    private String couponId;//门店优惠券ID

    /**
     * Puts code and source into the argument bundle and wraps this fragment's class name in a
     * host-activity intent with a null title; groupProId, couponId and type are not set, so type
     * defaults to 1 in onCreate.
     */
    public static Intent createAnotationIntent(Context ctx, String code, String source) {
        Bundle b = new Bundle();
        b.putString("code", code);
        b.putString("source", source);
        Intent it = AC_ContainFGBase.createAnotationIntent(ctx,
                FG_Index_Search_Result_Detail.class.getName(),
                null, b);
        return it;
    }

    /**
     * Same as the two-argument version, and also passes groupProId, which is sent with both the
     * detail and the branch requests.
     */
    public static Intent createAnotationIntent(Context ctx, String code, String groupProId, String source) {
        Bundle b = new Bundle();
        b.putString("code", code);
        b.putString("source", source);
        b.putString("groupProId", groupProId);
        Intent it = AC_ContainFGBase.createAnotationIntent(ctx,
                FG_Index_Search_Result_Detail.class.getName(),
                null, b);
        return it;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the onEventMainThread handlers below would not receive the request
        // replies.
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        ctx = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            groupProId = bundle.getString("groupProId");
            code = bundle.getString("code");
            source = bundle.getString("source");
            couponId = bundle.getString("couponId");
            // Defaults to 1 when the key is absent, as it is for both createAnotationIntent
            // variants.
            type = bundle.getInt("type", 1);
            if (bundle.containsKey("keyword")) {
                keyword = bundle.getString("keyword");
            }
        }
        // Records a statistics click event for opening this page.
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_spbjym, true);
    }


    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.setTitle("");
        // The title starts fully faded out; onScrollChanged raises it toward 1 as the banner
        // scrolls away.
        headViewRelativeLayout.titleAnimation(0);

        // Gives the product name focus when the view opens, which takes focus away from any other
        // focusable view in the layout.
        tv_product_name.setFocusable(true);
        tv_product_name.setFocusableInTouchMode(true);
        tv_product_name.requestFocus();
        tv_product_name.requestFocusFromTouch();

        // Only manual load-more is enabled: onLoadMore fetches the next branch page, and onRefresh
        // is never needed.
        x_scrollveiw.setPullRefreshEnable(false);
        x_scrollveiw.setPullLoadEnable(true);
        x_scrollveiw.setAutoLoadEnable(false);
        x_scrollveiw.setIXScrollViewListener(this);

        x_scrollveiw.setCallbacks(new XScrollView.Callbacks() {
            @Override
            public void onScrollChanged() {
                // The fade is scroll distance over banner height, clamped to 0..1; for example, a
                // 400 px banner scrolled 200 px gives 0.5, and scrolled 600 px gives 1.5, clamped
                // to 1.
                final float scrollY = x_scrollveiw.getScrollY();
                float alpha = scrollY / bannerLocationHeight;
                if (alpha <= 0) {
                    alpha = 0;
                }
                if (alpha >= 1) {
                    alpha = 1;
                }
                headViewRelativeLayout.titleAnimation(alpha);
            }
        });

        // Must run before both requests, because they send the longitude and latitude read here.
        loadLacationInfo();//加载定位数据
        loadData(code, groupProId);

        //延迟处理，提高界面加载速度
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBranchData();
            }
        }, 500);

        // The banner fragment is added after loadData starts, but the detail reply is handled
        // later on the main thread, so it exists by the time setImageUrls is called.
        // commitAllowingStateLoss avoids an exception if the state has already been saved.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fg_searchDetailBanner = new FG_SearchDetailBanner_();
        fragmentTransaction.replace(R.id.fl_banner, fg_searchDetailBanner);
        fragmentTransaction.commitAllowingStateLoss();

        // This listener is never removed, so bannerLocationHeight follows every later layout
        // change of the frame.
        fl_banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                bannerLocationHeight = fl_banner.getHeight();
            }
        });
        // type chooses both the hint text above the list and which adapter constructor is used.
        if (type == 1) {
            tv_hint_branch.setText(getString(R.string.select_sale_pharmacy_txt));
            mmallAdapter = new AD_IndexSearch(getActivity(), 1);
        } else if (type == 2) {
            tv_hint_branch.setText(getString(R.string.look_for_suitable_pharmacy_txt));
            mmallAdapter = new AD_IndexSearch(getActivity());
        }
        lv_tuijian.setAdapter(mmallAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Click(R.id.btn_refersh)
    void clickrefersh() {
        // Resetting page and clearing lists makes the next branch reply start a fresh list instead
        // of appending to the old one.
        page = 1;
        lists.clear();
        loadData(code, groupProId);
        loadBranchData();
    }

    // 加载定位的数据
    private void loadLacationInfo() {
        Util_LocationBean locationInfo = Util_Location.getHttpReqLocation(getActivity());
        longitude = locationInfo.getLng();
        latitude = locationInfo.getLat();
        address = locationInfo.getDesc();
    }

    // 读取网络数据
    private void loadData(String code, String groupProId) {
        // The dialog is dismissed by either the success handler or the error handler for this
        // task.
        Utils_Dialog.showProgressDialog(getActivity());
        // Sends code, current city name, coordinates and groupProId; the reply arrives as
        // ET_MmallProductByCode with TASKID_BYCODE.
        HM_MmallProductByCode httpModel = new HM_MmallProductByCode(code,
                currentBranchofCityName, longitude, latitude,groupProId);
        ET_MmallProductByCode et = new ET_MmallProductByCode(
                ET_MmallProductByCode.TASKID_BYCODE,
                new BN_MmallProductByCodeBody());
        API_PharmacyNew.mmallProductByCode(getActivity(), httpModel, et);
    }

    private void loadBranchData() {
        Utils_Dialog.showProgressDialog(getActivity());
        HM_MmallProductByCode httpModel;
        // Chooses the request constructor that includes couponId only when one was passed; both
        // variants send the current page and pageSize, and groupProId is set on either.
        if (TextUtils.isEmpty(couponId)) {
            httpModel = new HM_MmallProductByCode(code,
                    currentBranchofCityName, longitude, latitude, page, pageSize);
        } else {
            httpModel = new HM_MmallProductByCode(code,
                    currentBranchofCityName, longitude, latitude, couponId, page, pageSize);
        }
        httpModel.setGroupProId(groupProId);
        // The reply arrives as ET_MmallProductByCode with TASKID_ONSALEBRANCHS, or as ET_HttpError
        // with that task id.
        API_PharmacyNew.mmallProductSaleBranchs(getActivity(), httpModel,
                ET_MmallProductByCode.TASKID_ONSALEBRANCHS);
    }

    /**
     * The address row opens the address-change screen with from=1; cancel closes the host
     * activity.
     */
    @Click({R.id.addrRl, R.id.cancel_btn})
    void click(View v) {
        switch (v.getId()) {
            case R.id.addrRl:

                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_dnss_dw);

                Bundle bundle = new Bundle();
                bundle.putInt("from", 1);
                Intent intent = AC_ContainFGBase.createAnotationIntent(
                        getActivity(), FG_ChangeAddress.class.getName(),
                        "更换地址", bundle);
                startActivity(intent);
                break;
            case R.id.cancel_btn:
                getActivity().finish();
                break;
        }

    }

    /**
     * Handles both request types; the detail reply fills the header, and the branch reply appends
     * a page to the list.
     */
    public void onEventMainThread(ET_MmallProductByCode myEventType) {
        Utils_Dialog.dismissProgressDialog();
        if (myEventType.taskId == ET_MmallProductByCode.TASKID_BYCODE) {// 请求商品详情
            body = (BN_MmallProductByCodeBody) myEventType.httpResponse;
            tv_product_name.setText(body.getName());
            tv_product_spec.setText(body.getSpec());
            // A new list is always passed to the banner, so a missing or empty image list reaches
            // it as an empty list rather than null.
            List<String> imgUrls = new ArrayList<String>();
            if (body.getImgUrls() != null && body.getImgUrls().size() > 0) {
                imgUrls.addAll(body.getImgUrls());
            }
            fg_searchDetailBanner.setImageUrls(imgUrls);
        } else if (myEventType.taskId == ET_MmallProductByCode.TASKID_ONSALEBRANCHS) {
            // Ends the footer's loading state so a further load-more can start.
            x_scrollveiw.loadFinish();
            page++;
            BN_OnSaleBranch bn_onSaleBranch = (BN_OnSaleBranch) myEventType
                    .httpResponse;
            List<BN_MmallProductByCodeBodyMicroMallProductBranch> branchs = bn_onSaleBranch
                    .getBranchs();

            // page has just been incremented, so it is at least 2 here, and any reply with fewer
            // than 10 branches ends paging; for example, 7 branches on the first page turns on
            // no-more-data.
            if (branchs.size() < 10 && page > 1) {
                x_scrollveiw.setNoMoreData(true);
            } else {
                x_scrollveiw.setNoMoreData(false);
            }

            // The new page is appended to earlier pages, and setDatas below is given the whole
            // list.
            lists.addAll(branchs);

            // Shows the banner, name, spec and list, and hides the empty-state view.
            fl_banner.setVisibility(View.VISIBLE);
            tv_product_name.setVisibility(View.VISIBLE);
            tv_product_spec.setVisibility(View.VISIBLE);
            rl_empty_all.setVisibility(View.GONE);
            lv_tuijian.setVisibility(View.VISIBLE);

            mmallAdapter.setDatas(lists);
        }

    }

    @Override
    public void onEventMainThread(ET_HttpError et) {
        // A failed detail request hides all product content and shows only the empty-state view.
        if (et.taskId == ET_MmallProductByCode.TASKID_BYCODE) {
            Utils_Dialog.dismissProgressDialog();
            lv_tuijian.setVisibility(View.GONE);
            fl_banner.setVisibility(View.GONE);
            tv_product_name.setVisibility(View.GONE);
            tv_product_spec.setVisibility(View.GONE);
            tv_hint_branch.setVisibility(View.GONE);
            no_record_rl_product.setVisibility(View.GONE);
            rl_empty_all.setVisibility(View.VISIBLE);
            // Network failure (9001) and server error (9002) each get their own text and image,
            // but only when the data was not served from the local database; other codes leave
            // whatever message was shown before.
            if (et.errorCode == Integer
                    .parseInt(getString(R.string.errorcode_9001))
                    && !et.isUIGetDbData) {
                msg_tv_empty
                        .setText(getResources().getString(R.string.network_fail));
                msg_iv_empty
                        .setBackgroundResource(R.drawable.abnormal_network);

            } else if (et.errorCode == Integer
                    .parseInt(getString(R.string.errorcode_9002))
                    && !et.isUIGetDbData) {
                msg_tv_empty
                        .setText(getResources().getString(R.string.server_error));
                msg_iv_empty
                        .setBackgroundResource(R.drawable.image_no_content);

            }
        } else if (et.taskId == ET_MmallProductByCode.TASKID_ONSALEBRANCHS) {
            Utils_Dialog.dismissProgressDialog();
            x_scrollveiw.loadFinish();

            // apiStatus 1 and 2 show two different no-product messages, and 3 changes nothing; the
            // error-code checks that follow run afterward and can overwrite these messages.
            if (et.httpResponse.apiStatus == 1) {
                noData();

                msg_tv_empty.setText(getResources().getString(
                        R.string.no_found_product));
                msg_iv_empty.setBackgroundResource(R.drawable.image_no_content);

            } else if (et.httpResponse.apiStatus == 2) {
                noData();

                msg_tv_empty.setText(getResources().getString(
                        R.string.no_product_please_wait));
                msg_iv_empty.setBackgroundResource(R.drawable.image_no_content);

            } else if (et.httpResponse.apiStatus == 3) {
            }

            if (et.errorCode == Integer
                    .parseInt(getString(R.string.errorcode_9001))
                    && !et.isUIGetDbData) {
                noData();
                msg_tv_empty
                        .setText(getResources().getString(R.string.network_fail));
                msg_iv_empty
                        .setBackgroundResource(R.drawable.abnormal_network);

            } else if (et.errorCode == Integer
                    .parseInt(getString(R.string.errorcode_9002))
                    && !et.isUIGetDbData) {
                noData();
                msg_tv_empty
                        .setText(getResources().getString(R.string.server_error));
                msg_iv_empty
                        .setBackgroundResource(R.drawable.image_no_content);

            }

        }
    }

    /**
     * After the base back handling, the whole host activity is closed.
     */
    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    /**
     * Event whose TASKID_REFRESH_MYLIST reply makes this screen rebind its branch list.
     */
    public static class ET_Search_Result extends ET_SpecialLogic {
        public ET_Search_Result(int taskId) {
            this.taskId = taskId;
        }

        /**
         * Generated once when the class loads, from a random UUID, so only events built with this
         * constant match.
         */
        public static final int TASKID_REFRESH_MYLIST = UUID.randomUUID()
                .hashCode();
        // 配置信息
        public BN_ConfigInfos config;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header registers its own event bus subscription, which is released here together
        // with the view.
        headViewRelativeLayout.unregisterEventBus();
    }

    /**
     * Left empty because pull-to-refresh is disabled in afterViews.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Requests the page number currently held in page, which the previous reply already
        // advanced.
        loadBranchData();
    }

    public void onEventMainThread(ET_Search_Result search_result) {
        // Rebinds the list, so it reflects changes in the existing items without reloading.
        if (search_result.taskId == ET_Search_Result.TASKID_REFRESH_MYLIST) {
            mmallAdapter.setDatas(lists);
        }
    }

    /**
     * Keeps the product header visible, hides the branch list and shows the empty-state view;
     * callers then set the empty-state text and image.
     */
    public void noData() {
        // Sets the header title to the product-detail string, in place of the empty title set in
        // afterViews.
        headViewRelativeLayout.setTitle(getResources().getString(R.string.medical_info_product_detail));
        lv_tuijian.setVisibility(View.GONE);
        fl_banner.setVisibility(View.VISIBLE);
        tv_product_name.setVisibility(View.VISIBLE);
        tv_product_spec.setVisibility(View.VISIBLE);
        tv_hint_branch.setVisibility(View.VISIBLE);
        no_record_rl_product.setVisibility(View.GONE);
        rl_empty_all.setVisibility(View.VISIBLE);
    }
}
