/*
 * Shows one promotion of a group pharmacy: its banner, text and coupon strip, plus a paged list of
 * the products it covers. onCreate reads the ids and flags from the fragment arguments. afterViews
 * asks for the first product page, and each onResume asks for the detail again. Both replies
 * arrive on the main thread as ET_MarketingActivityDetail events, told apart by taskId, and
 * failures arrive as ET_HttpError. The detail reply fills the fields the share button later reads,
 * and a touch listener decides whether the coupon strip or the outer scroll view gets each drag.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.pickcoupon.FG_ZyCouponDetail;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.bean.eventtypes.ET_MarketingActivityDetail;
import com.android.medicine.bean.nearbypharmacy.BN_MarketingActivityDetailBody;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyCoupon;
import com.android.medicine.bean.nearbypharmacy.BN_PromotionProductBody2;
import com.android.medicine.bean.nearbypharmacy.BN_promotionProduct;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_ActivityProduct;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_MarketingActivityDetail;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Share;
import com.android.medicine.widget.HorizontalListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.widgetview.MyListView;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 分店的促销活动详情
 * 需要传入group_id、activity_id、isShare
 */
@EFragment(R.layout.fg_activity_detail)
public class FG_ActivityDetail extends FG_MedicineBase implements XScrollView.IXScrollViewListener {

    /**
     * Horizontal coupon strip; it is hidden when the detail has no coupons.
     */
    @ViewById(R.id.hListView)
    HorizontalListView hListView;

    @ViewById(R.id.titleTv)
    TextView titleTv;
    @ViewById(R.id.activityIv)
    SketchImageView activityIv;
    @ViewById(R.id.activityContentTv)
    TextView activityContentTv;
    /**
     * Stays null until a detail reply with at least one coupon arrives; itemClick reads it.
     */
    private AD_PharmacyCoupon adapter;
    private AD_PromotionProduct myProductAdapter;
    @ViewById(R.id.shareTv)
    ImageView shareTv;
    @ViewById(R.id.promotionListview)
    MyListView xListView;
    @ViewById(R.id.productTitleTv)
    TextView productTitleTv;
    @ViewById(R.id.no_record_rl)
    RelativeLayout noRecordRl;
    @ViewById(R.id.img)
    ImageView img;
    @ViewById(R.id.msg)
    TextView msg;
    @ViewById(R.id.myScrollView)
    XScrollView xScrollView;
    /**
     * 集团店铺id
     */
    private String groupId;
    /**
     * 活动id
     */
    private String activityId;

    /**
     * Collects every product page received; myProductAdapter is built on this same list, so addAll
     * plus notifyDataSetChanged shows new rows.
     */
    private List<BN_promotionProduct> mList = new ArrayList<>();
    /**
     * Next product page to request. It is raised only after a page arrives, so a failed request is
     * retried with the same number.
     */
    private int currentPage = 1;
    private int totalPage = 1;
    @ViewById(R.id.cutline_product)
    View cutlineProduct;
    /**
     * Controls whether the share button shows; set from the "isShare" argument.
     */
    private boolean isShare = true;
    /**
     * The four share fields stay empty until handlerDetail succeeds; title may already hold a
     * value from the arguments.
     */
    private String packPromotionId;//分享需要
    private String branchName;//分享需要
    private String imgUrl;//分享需要
    private String title;//分享需要
    /**
     * Passed to statisticsInterface when the page opens from a push.
     */
    private String nid = "";         //消息id，统计用
    private String fromPageJPush = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);// 该页面是否接受EventBus广播数据

        setHasOptionsMenu(false);
        hideActionBar();
        // Assumes arguments were set; getArguments() returning null would throw here.
        groupId = getArguments().getString("group_id");
        activityId = getArguments().getString("activity_id");
        // A missing value defaults to "Y". An empty string or "Y" shows sharing, and anything
        // else, such as "N", hides it.
        String shareVal = getArguments().getString("isShare", "Y");
        if (TextUtils.isEmpty(shareVal) || "Y".equals(shareVal)) {
            isShare = true;
        } else {
            isShare = false;
        }

        fromPageJPush = getArguments().getString("fromPageJPush");
        title = getArguments().getString("title");

        //从外面点击极光推送进来的，以统计
        nid = getArguments().getString("nid");
        // The push click is reported only when fromPageJPush equals this exact marker.
        if ("FROM_FG_ActivityDetail".equals(fromPageJPush))
            statisticsInterface(nid, "", "push_click", TOKEN, true);
    }

    @AfterViews
    void afterViews() {
        shareTv.setVisibility(isShare ? View.VISIBLE : View.GONE);
        // Pull-down refresh is off; only load-more at the bottom, triggered automatically, fetches
        // further product pages.
        xScrollView.setPullRefreshEnable(false);
        xScrollView.setPullLoadEnable(true);
        xScrollView.setAutoLoadEnable(true);
        xScrollView.setIXScrollViewListener(this);
        myProductAdapter = new AD_PromotionProduct(getActivity(), mList);
        xListView.setAdapter(myProductAdapter);
        // Products are requested once per view creation, unlike the detail, which onResume
        // requests again on every resume.
        if (groupId != null && !groupId.equals("")) {
            loadProductData();
        }
        // Sets up the drag arbitration between the coupon strip and the scroll view.
        scrollHandler(xScrollView);
        if (!TextUtils.isEmpty(title))
            titleTv.setText(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a group id nothing is requested, and the page shows the expired message with
        // sharing hidden.
        if (groupId != null && !groupId.equals("")) {
            loadDetail();
        } else {
            shareTv.setVisibility(View.GONE);
            handlerException("对不起，该活动已过期", R.drawable.ic_img_cry);
        }

    }


    /**
     * 加载促销活动的信息
     */
    private void loadDetail() {
        // Dismissed by whichever event handler answers, success or error.
        Utils_Dialog.showProgressDialog(getActivity());
        HM_MarketingActivityDetail httpModel = new HM_MarketingActivityDetail(activityId, groupId, TOKEN);
        // The event carries the task id and an empty body type; onEventMainThread uses the task id
        // to route the reply.
        ET_MarketingActivityDetail et = new ET_MarketingActivityDetail(ET_MarketingActivityDetail.TASKID_GET_MARKETINGACTIVITYDETAIL, new BN_MarketingActivityDetailBody());
        API_Pharmacy.queryMarketingActivityDetail(getActivity(), httpModel, et);

    }

    /**
     * 促销产品
     */
    private void loadProductData() {
        // Requests 10 products for currentPage.
        HM_ActivityProduct hm = new HM_ActivityProduct(activityId, groupId, currentPage, 10);
        ET_MarketingActivityDetail et = new ET_MarketingActivityDetail(ET_MarketingActivityDetail.TASKID_GET_ACTIVITYPRODUCT, new BN_PromotionProductBody2());
        API_Pharmacy.queryActivityProducts(getActivity(), hm, et);
    }

    @Click({R.id.backImgBtn, R.id.backIknowTv})
    void backClick() {
        getActivity().finish();
    }

    @Click(R.id.shareTv)
    void searchClick() {
        // Sharing does nothing until a detail reply has set branchName.
        if (!TextUtils.isEmpty(branchName))
            Utils_Share.getInstance().startShare(
                    new Utils_Share.Builder(getActivity(), Utils_Share.ShareType.ACTIVITY, groupId, title).setGroupid(packPromotionId).setGroupName(branchName).setImageUrl(imgUrl).setObjId(activityId)
            );

    }

    @Override
    public void onMoreBtnEvent() {
        super.onMoreBtnEvent();
    }


    @Click(R.id.networkTv)
    void networkClick() {

        // Retries both requests only when a network connection is reported.
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            loadDetail();
            loadProductData();
        }

    }

    @ItemClick(R.id.hListView)
    void itemClick(int position) {
        // Items exist only after handlerDetail set the adapter, so adapter is non-null here.
        BN_PharmacyCoupon info = (BN_PharmacyCoupon) adapter.getItem(position);

        // A coupon for which isOver() is true ignores the tap.
        if (!info.isOver()) {
            Intent intent = FG_ZyCouponDetail.createIntent(getActivity(), info.getCouponId(), "pharmacy", "");
            startActivity(intent);
        }
    }

    @ItemClick(R.id.promotionListview)
    void procuctItemClick(int position) {
        BN_promotionProduct info = (BN_promotionProduct) myProductAdapter.getItem(position);
        // Opens the product page with the row's product and promotion ids; every other argument is
        // fixed.
        H5_PageForward.h5ForwardToProductPage(getActivity(),
                "商品详情",
                info.getProId(),
                info.getPromotionId()
                , 0,
                "",
                false,
                "",
                1,
                "");


    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        loadProductData();
    }

    /**
     * Both tasks end the load-more state and close the progress dialog before the reply is routed.
     */
    public void onEventMainThread(ET_MarketingActivityDetail myEventType) {
        xScrollView.loadFinish();
        Utils_Dialog.dismissProgressDialog();
        if (myEventType.taskId == ET_MarketingActivityDetail.TASKID_GET_MARKETINGACTIVITYDETAIL) {
            BN_MarketingActivityDetailBody body = (BN_MarketingActivityDetailBody) myEventType.httpResponse;

            handlerDetail(body);

        } else if (myEventType.taskId == ET_MarketingActivityDetail.TASKID_GET_ACTIVITYPRODUCT) {
            //第一页时滚动到顶部
            if (currentPage == 1)
                scrollViewToTop();
            BN_PromotionProductBody2 body = (BN_PromotionProductBody2) myEventType.httpResponse;

            handlerProducts(body);
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();
        // Detail errors: 9001 without cached data means no network, 9002 means a server error, and
        // code 1 means the promotion is missing. Any other code leaves the screen unchanged.
        if (httpError.taskId == ET_MarketingActivityDetail.TASKID_GET_MARKETINGACTIVITYDETAIL) {
            if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001)) && !httpError.isUIGetDbData) {
                ToastUtil.toast(getActivity(), R.string.network_error);
                handlerException(getResources().getString(R.string.network_fail), R.drawable.abnormal_network);
            } else if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                handlerException(getResources().getString(R.string.server_error), R.drawable.image_no_content);
            } else if (httpError.errorCode == 1) {
                handlerException("促销活动不存在或已下线", R.drawable.ic_img_cry);
            }

        } else if (httpError.taskId == ET_MarketingActivityDetail.TASKID_GET_ACTIVITYPRODUCT && !httpError.isUIGetDbData) {
            xScrollView.loadFinish();
            if (httpError.errorCode == 1) {
                productTitleTv.setVisibility(View.GONE);
                xListView.setVisibility(View.GONE);
                cutlineProduct.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the scroll content with the no-record layout showing the given text and image.
     */
    private void handlerException(String txt, int resId) {
        xScrollView.setVisibility(View.GONE);
        noRecordRl.setVisibility(View.VISIBLE);
        msg.setText(txt);
        img.setImageResource(resId);
    }

    /**
     * 显示促销活动的信息
     *
     * @param body
     */
    private void handlerDetail(BN_MarketingActivityDetailBody body) {

        titleTv.setText(body.getTitle());
        // Status 1 shows the content, status 2 shows the expired page, and any other status only
        // updates the title.
        if (body.getStatus() == 1) {
            xScrollView.setVisibility(View.VISIBLE);
            noRecordRl.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(
                    body.getImgUrl(),
                    activityIv,
                    ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_banner_default),
                    SketchImageView.ImageShape.RECT);
            // The share image is the branch image, not the activity banner.
            imgUrl = body.getBranchImgUrl();
            packPromotionId = body.getPackPromotionId();
            title = body.getTitle();
            branchName = body.getBranchName();

            activityContentTv.setText(body.getDesc());
            // Assumes getCoupons() is non-null; an empty list hides the strip.
            if (body.getCoupons().size() > 0) {
                adapter = new AD_PharmacyCoupon(getActivity(), body.getCoupons());
                hListView.setAdapter(adapter);
            } else {
                hListView.setVisibility(View.GONE);
            }
        } else if (body.getStatus() == 2) {
            handlerException("对不起，该活动已过期", R.drawable.ic_img_cry);
            shareTv.setVisibility(View.GONE);
        }

    }

    /**
     * 显示能参与的产品
     *
     * @param body
     */
    private void handlerProducts(BN_PromotionProductBody2 body) {
        productTitleTv.setVisibility(View.VISIBLE);
        xListView.setVisibility(View.VISIBLE);
        cutlineProduct.setVisibility(View.VISIBLE);

        // Example: with pageSum 3, the third page raises currentPage to 4, which exceeds 3, so
        // load-more stops.
        totalPage = body.getPageSum();
        mList.addAll(body.getList());

        myProductAdapter.notifyDataSetChanged();

        currentPage++;
        if (currentPage > totalPage) {
            xScrollView.setNoMoreData(true);
        }
    }

    /**
     * The parameter shadows the field; afterViews passes that same view.
     */
    private void scrollHandler(final ScrollView xScrollView) {
        hListView.setOnTouchListener(new View.OnTouchListener() {
            //满足此距离就可以视为移动的有效距离，可以按照需求自己设置
            private int dragthreshold = 30;
            int downX;
            int downy;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //获取按下时X,y坐标
                        downX = (int) event.getRawX();
                        downy = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //获取移动时X,y坐标
                        int moveX = (int) event.getRawX();
                        int moveY = (int) event.getRawY();
                        //获取X,y坐标移动的距离
                        int disX = Math.abs(moveX - downX);
                        int disY = Math.abs(moveY - downy);
                        // A mainly vertical drag lets the strip's parent intercept the gesture, so
                        // the page scrolls. A mainly horizontal drag blocks interception, so the
                        // strip scrolls. Example: dx 10, dy 40 counts as vertical.
                        if (disY > disX && disY > dragthreshold) {
                            hListView.getParent().requestDisallowInterceptTouchEvent(false);
                            xScrollView.getParent().requestDisallowInterceptTouchEvent(true);
                        } else if (disX > disY && disX > dragthreshold) {
                            hListView.getParent().requestDisallowInterceptTouchEvent(true);
                            xScrollView.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;

                    // On release both requests are cleared, so the next gesture starts from the
                    // default.
                    case MotionEvent.ACTION_UP:
                        xScrollView.getParent().requestDisallowInterceptTouchEvent(false);
                        hListView.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
                // Returning false lets hListView handle the event normally as well.
                return false;

            }
        });
    }

    private void scrollViewToTop() {
        Handler handler = new Handler();
        // Runs the scroll 100 ms later on the main looper instead of at once.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                xScrollView.scrollTo(0, 0);

            }
        }, 100);
    }
}
