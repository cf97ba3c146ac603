/*
 * Runs a coupon-picking screen with two lists: a pinned list of pharmacy coupons fetched in one
 * request, and a paged list of group coupons filtered by a type chosen from a popup. afterViews
 * wires the scroll view, the pull-refresh layout, the filter popup and the adapters, then fires
 * both requests. Results come back as EventBus events, handled by the onEventMainThread overloads,
 * which fill the adapters, advance the page counter and switch the empty, no-more-data and error
 * panels. The fields page, normalBodyCoupons, selectCouponType and isOpen link each request to its
 * response: loadData resets the paging state on a refresh, and the success handler moves page
 * forward only after a non-empty page arrives. A slide-details layout switches between the pinned
 * part and the full list, and moveLinstense updates the hint texts to match.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.api.API_PickCoupon;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_BannerSpecialLogic;
import com.android.medicine.bean.eventtypes.ET_PharmacyCoupon;
import com.android.medicine.bean.healthInfo.BN_RefreshPage;
import com.android.medicine.bean.httpParamModels.HM_CouponCondidions;
import com.android.medicine.bean.httpParamModels.HM_CouponFilterGroup;
import com.android.medicine.bean.httpParamModels.HM_GetCouponByGroup;
import com.android.medicine.bean.my.coupon.BN_CouponBody;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_PharmacyCoupon;
import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;
import com.android.medicine.bean.pickcoupon.BN_CouponByGroupBody;
import com.android.medicine.bean.pickcoupon.BN_CouponPickBody;
import com.android.medicine.bean.pickcoupon.ET_CouponQueryOnlineByCustomer;
import com.android.medicine.bean.pickcoupon.ET_PickCouponSpecailLogic;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.widget.ISlideCallback;
import com.android.medicine.widget.MyListView;
import com.android.medicine.widget.SlideDetailsLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListener;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 选择优惠卷页面
 */
@EFragment(R.layout.fg_pickcoupon)
public class FG_PickCouponCentre extends FG_MedicineBase implements
        OnKeyDownListener, XScrollView.IXScrollViewListener, XScrollView.Callbacks, ISlideCallback,
        SlideDetailsLayout.moveLinstense {

    @ViewById(R.id.ll_pick_parent)
    LinearLayout parentView;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    @ViewById(R.id.slidedetails)
    SlideDetailsLayout mSlideDetailsLayout;

    @ViewById(R.id.x_scrollveiw)
    XScrollView x_scrollveiw;
    FrameLayout fl = null;
    @ViewById(R.id.list_view_top)
    ListView list_view_top;

    @ViewById(R.id.list_view)
    MyListView list_view;
    /**
     * Next page to request, starting at 1. It goes back to 1 on a refresh and moves forward only
     * after a non-empty page arrives, so an empty or failed load asks for the same page again.
     */
    private int page = 1;
    private int pageSize = 20;
    BN_CouponByGroupBody bn_couponByGroupBody = null;
    /**
     * Collects group coupons across pages. Only loadData(true) clears it, and the whole list is
     * handed to adapterNormal each time a page arrives.
     */
    List<BN_CouponBodyNew> normalBodyCoupons = new ArrayList<BN_CouponBodyNew>();// 普通优惠券
    List<BN_CouponBodyNew> topBodyCoupons; // 置顶优惠卷

    @ViewById(R.id.top_all_layout)
    LinearLayout top_all_layout;

    @ViewById(R.id.tv_load_more)
    TextView tv_load_more;
    @ViewById(R.id.ll_no_suitable_data)
    LinearLayout ll_no_suitable_data;
    @ViewById(R.id.ll_no_top_data)
    LinearLayout ll_no_top_data;

    @ViewById(R.id.tv_no_suitable_data)
    TextView tv_no_suitable_data;
    @ViewById(R.id.iv_no_suitable_data)
    ImageView iv_no_suitable_data;
    @ViewById(R.id.tv_no_top_data)
    TextView tv_no_top_data;
    @ViewById(R.id.iv_no_top_data)
    ImageView iv_no_top_data;

    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;
    /**
     * Starts true and is set false only when the group request fails with error code 2. While
     * false, the show-banner event no longer reveals the scroll view and the pinned list.
     */
    private boolean isOpen = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every network result on this screen arrives as an EventBus event, so the fragment must
        // be registered for the onEventMainThread handlers to run.
        setNeedEventBus(true);
        hideActionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        //登录之后刷新当前界面
        if (adapterTop != null && adapterNormal != null) {
            adapterNormal.initLoginInfo(ISLOGIN, TOKEN);
            adapterTop.initLoginInfo(ISLOGIN, TOKEN);
            adapterTop.notifyDataSetChanged();
            adapterNormal.notifyDataSetChanged();
        }

    }
    @AfterViews
    void afterViews() {
        x_scrollveiw.setFocusable(true);
        x_scrollveiw.setFocusableInTouchMode(true);
        x_scrollveiw.requestFocus();
        x_scrollveiw.requestFocusFromTouch();
        mSlideDetailsLayout.setOnMoveLinstense(this);

        //初期化popWindow
        view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popwindow_price, null);
        lv_coupon_type = (ListView) view.findViewById(R.id.listview_price);
        final AD_PickCouponFilter ad_pickCouponFilter = new AD_PickCouponFilter(getContext());
        final String[] typeStr = getResources().getStringArray(R.array.coupon_types);
        ad_pickCouponFilter.setDatas(Arrays.asList(typeStr));
        lv_coupon_type.setAdapter(ad_pickCouponFilter);
        lv_coupon_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Turns the tapped position into the type sent to the server. Position 4 sends 5,
                // and every other position is sent as it is, so tapping position 2 sends 2.
                if (i == 4) {
                    selectCouponType = 5;
                }else{
                    selectCouponType = i;
                }
                // Dismissing fires the popup's dismiss listener, which restores the header
                // styling. loadData(true) then reloads from page 1 with the new type.
                popupWindow.dismiss();
                ad_pickCouponFilter.setSelectPos(i);
                tv_type.setText(typeStr[i]);
                loadData(true);
            }
        });

        // The scroll view handles only load-more at the bottom; pull-to-refresh at the top is left
        // to mRefreshLayout.
        x_scrollveiw.setPullRefreshEnable(false);
        x_scrollveiw.setPullLoadEnable(true);
        x_scrollveiw.setAutoLoadEnable(false);
        x_scrollveiw.setIXScrollViewListener(this);
        x_scrollveiw.setCallbacks(FG_PickCouponCentre.this);
        x_scrollveiw.setRefreshTime(createRefreshTime());

        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                topRefresh();
            }
        });
        headViewRelativeLayout.setTitle(getString(R.string.pick_coupon_centre));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        // Calls onScrollChanged on every layout pass of the scroll view's tree.
        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                FG_PickCouponCentre.this.onScrollChanged();
            }
        };

        x_scrollveiw.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        // The city name is kept for the filter-group request sent from exceptionRl_click.
        city = Util_Location.getHttpReqLocation(getActivity()).getCityName();


        // Both adapters get the same login state and the same false flag; only their data differs.
        adapterNormal = new AD_PickCoupon(FG_PickCouponCentre.this, ISLOGIN, TOKEN, false);
        adapterTop = new AD_PickCoupon(FG_PickCouponCentre.this, ISLOGIN, TOKEN, false);

        // The footer is added before setAdapter because ListView on older platform versions
        // rejects addFooterView after an adapter is set. tv_load_continue inside it is later
        // toggled by the measurement in the pinned-list handler.
        footView = getActivity().getLayoutInflater().inflate(R.layout.slidedetails_marker_default_layout, null);
        tv_load_continue = (TextView) footView.findViewById(R.id.tv_load_continue);
        list_view_top.addFooterView(footView);
        list_view.setAdapter(adapterNormal);
        list_view_top.setAdapter(adapterTop);

        // Both requests go out together and their result events can arrive in either order; each
        // handler touches only its own list and panels.
        loadTopData();
        loadData(true);
    }

    @ItemClick(R.id.list_view)
    public void itemClick(BN_CouponBodyNew coupon) {
        // Acts only on a non-null item. It logs an analytics event with pinned set to false, the
        // coupon remark, and 是 when the city status equals 3 (otherwise 否), then opens the coupon
        // detail screen with the source tag "pickBranchCoupon".
        if (coupon != null){
            HashMap<String, Object> map = new HashMap<>();
            map.put("是否置顶", false);
            map.put("优惠券内容", coupon.getCouponRemark());
            map.put("是否开通微商", Util_Location.getHttpReqLocation(getActivity()).getCityStatus() == 3?"是":"否");
            Utils_Data.clickDataByAttributes(getContext(), ZhuGeIOStatistics.x_lqzx_dj, map, true);
            Intent intent = FG_ZyCouponDetail.createIntent(getActivity(), coupon.getCouponId(), "pickBranchCoupon", "");
            startActivity(intent);
        }
    }

    @ItemClick({R.id.list_view_top})
    public void item2Click(BN_CouponBodyNew coupon) {
        // Works like itemClick, but marks the item as pinned and uses the source tag "pickCoupon".
        // The null check also skips taps on the footer row, since a footer added with
        // addFooterView(View) carries no data item.
        if (coupon != null){
            HashMap<String, Object> map = new HashMap<>();
            map.put("是否置顶", true);
            map.put("优惠券内容", coupon.getCouponRemark());
            map.put("是否开通微商", Util_Location.getHttpReqLocation(getActivity()).getCityStatus() == 3?"是":"否");
            Utils_Data.clickDataByAttributes(getContext(), ZhuGeIOStatistics.x_lqzx_dj, map, true);
            Intent intent = FG_ZyCouponDetail.createIntent(getActivity(), coupon.getCouponId(), "pickCoupon", "");
            startActivity(intent);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The head view holds its own EventBus registration, which is released together with this
        // view.
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void onBackEvent() {
        // Logs the back-tap analytics event before closing the hosting activity.
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_lqzx_fh, true);
        getActivity().finish();
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();

        // A logged-in user goes to the bind-coupon-code screen; everyone else is sent to login
        // first.
        if (ISLOGIN) {//已经登录走绑定优惠券

            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                    FG_Bind_CouponCode.class.getName(), "");
            startActivity(intent);

        } else {
            toLogin();
        }
    }

    @Click({R.id.iv_to_top, R.id.ll_types})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_to_top:
                // Scrolls to the top after a 50 ms delay, so the scroll runs after work already
                // queued on the handler.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        x_scrollveiw.smoothScrollTo(0, 0);
                    }
                }, 50);
                break;
            case R.id.ll_types:
                popupWindow();
                break;
        }
    }
    AD_PickCoupon adapterTop;
    AD_PickCoupon adapterNormal;
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
    private int selectCouponType = 0;


    @ViewById(R.id.ll_types)
    LinearLayout ll_types;
    @ViewById(R.id.tv_type)
    TextView tv_type;
    @ViewById(R.id.iv_type)
    ImageView iv_type;
    ListView lv_coupon_type;
    View view;
    private PopupWindow popupWindow;
    private String city;

    private void popupWindow() {

        // With no network the popup is not shown and the header styling stays as it is.
        if (!Utils_Net.isNetWorkAvailable(getActivity())) {
            return;
        }

        tv_type.setTextColor(getResources().getColor(R.color.color_02));
        iv_type.setImageResource(R.drawable.btn_img_up);

        // The popup width matches top_all_layout, so the dropdown lines up under the filter bar it
        // hangs from.
        int sortWidth = top_all_layout.getWidth();
        // A popup that is still showing is closed before a new one replaces it, so only one is on
        // screen at a time.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        popupWindow = new PopupWindow(view, sortWidth, ViewGroup.LayoutParams.WRAP_CONTENT);


        lv_coupon_type.setVisibility(View.VISIBLE);
        //设置点击空白处其他地方消失
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.update();
        popupWindow.setOutsideTouchable(true);

        // Together with setFocusable and setOutsideTouchable, a non-null background lets a tap
        // outside the popup close it; older platform versions ignore outside touches when no
        // background is set.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAsDropDown(top_all_layout, 0, 0);
        // The listener fires on every dismiss, whether by an item tap or an outside tap.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复初始状态
                tv_type.setTextColor(getResources().getColor(R.color.color_06));
                iv_type.setImageResource(R.drawable.btn_img_down);
            }
        });

    }

    /**
     * A refresh resets page to 1 and clears the collected list before the request is built. The
     * progress dialog appears only for the first page, so loading page 3 shows none. The result
     * comes back as ET_CouponQueryOnlineByCustomer or as ET_HttpError.
     */
    void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            normalBodyCoupons.clear();
        }
        if (page == 1) Utils_Dialog.showProgressDialog(getActivity());

        HM_GetCouponByGroup hm = new HM_GetCouponByGroup(currentBranchId, selectCouponType, page, pageSize);
        API_PickCoupon.getCouponByGroup(getActivity(), hm);
    }

    private void loadTopData() {
        // Asks for page 1 with a page size of 10000, so the pinned list arrives in a single
        // request and is never paged.
        HM_PharmacyCoupon httpModel = new HM_PharmacyCoupon(currentBranchId, TOKEN, 1, 10000);
        ET_PharmacyCoupon et = new ET_PharmacyCoupon(ET_PharmacyCoupon.TASKID_GET_PHARMACYCOUPON, new BN_CouponBody());
        API_Pharmacy.queryPharmacyCouponNew(getActivity(), httpModel, et);
    }

    /**
     * Reached from the scroll-view listener and from the BN_RefreshPage event; both take the same
     * path as the pull-to-refresh gesture.
     */
    @Override
    public void onRefresh() {
        topRefresh();
    }

    @Override
    public void onLoadMore() {
        // Offline, no request is sent.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            loadData(false);
        }
    }

    private void topRefresh() {
        // Posts a banner refresh event, shows the pinned list again, clears the no-more-data state
        // and reloads both lists from the start. Offline, it only stops the loading indicators.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            EventBus.getDefault().post(new ET_BannerSpecialLogic(ET_BannerSpecialLogic.TASKID_REFRESH));
            list_view_top.setVisibility(View.VISIBLE);
            x_scrollveiw.setNoMoreData(false);
            loadData(true);
            loadTopData();
        } else {
            refreshComplete();
        }
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // Any key press passed to this fragment closes the activity.
        getActivity().finish();
    }

    public void onEventMainThread(BN_RefreshPage refreshPage) {
        onRefresh();
    }

    public void layoutLastOne() {
        // page equals 2 only when exactly one page has loaded since the last refresh, so the
        // scroll back to the top happens only then.
        if (page == 2) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    x_scrollveiw.smoothScrollTo(0, 0);
                }
            }, 50);

        }
    }

    public void onEventMainThread(ET_CouponQueryOnlineByCustomer result) {

        // On a group result, the loaded page is appended before any checks, so the empty test
        // covers every page loaded so far. If the whole list is empty, the no-data panel is shown.
        // If only this page is empty, the list is marked as having no more data and page stays
        // where it is. Otherwise page moves forward. For example, 20 coupons on page 1 move page
        // to 2; an empty page 2 then sets no-more-data and leaves page at 2.
        if (result.taskId == ET_CouponQueryOnlineByCustomer.TASKID_GET_COUPON_BY_GROUP) {
            Utils_Dialog.dismissProgressDialog();
            mRefreshLayout.setRefreshing(false);
            bn_couponByGroupBody = (BN_CouponByGroupBody) result.httpResponse;
            exceptionRl.setVisibility(View.GONE);
            normalBodyCoupons.addAll(bn_couponByGroupBody.getCoupons());
            if (normalBodyCoupons.isEmpty()) {
                setNoDataUI(true);
                x_scrollveiw.loadFinish();
            } else if (bn_couponByGroupBody.getCoupons().isEmpty()) {
                x_scrollveiw.setNoMoreData(true);
                x_scrollveiw.loadFinish();
            } else {
                x_scrollveiw.setNoMoreData(false);
                page++;
                x_scrollveiw.loadFinish(createRefreshTime());
                adapterNormal.setDatas(normalBodyCoupons);
                setNoDataUI(false);
            }

        } else if (result.taskId == ET_CouponQueryOnlineByCustomer.TASKID_COUPONPICK) {
            BN_CouponPickBody bnCouponPickBody = (BN_CouponPickBody) result.httpResponse;
            // Only apiStatus 0 opens the pick-result screen, passing the new coupon id, the
            // constant 1, the status and the begin and end values. Any other status is ignored
            // here.
            if (bnCouponPickBody.apiStatus == 0) {

                startActivity(FG_PickCouponResult.createIntent(getActivity(), bnCouponPickBody.getMyCouponId()
                        , 1, bnCouponPickBody.getStatus()
                        , bnCouponPickBody.getBegin(), bnCouponPickBody.getEnd()));

            }
        }
    }

    /**
     * Either branch hides the exception panel. true swaps the list for the empty panel and shows
     * tv_load_more; false does the reverse.
     */
    private void setNoDataUI(boolean isNoData) {
        if (isNoData) {
            tv_load_more.setVisibility(View.VISIBLE);
            ll_no_suitable_data.setVisibility(View.VISIBLE);
            iv_no_suitable_data.setBackgroundResource(R.drawable.image_no_content);
            tv_no_suitable_data.setText(R.string.no_suitable_data);
            list_view.setVisibility(View.GONE);
            exceptionRl.setVisibility(View.GONE);
        } else {
            tv_load_more.setVisibility(View.GONE);
            ll_no_suitable_data.setVisibility(View.GONE);
            list_view.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(final ET_PharmacyCoupon myEventType) {
        // An empty pinned result hides the list and shows the pharmacy empty panel. Otherwise the
        // adapter is filled and the layout is measured once to pick which hint to show.
        if (myEventType.taskId == ET_PharmacyCoupon.TASKID_GET_PHARMACYCOUPON) {
            BN_CouponBody body = (BN_CouponBody) myEventType.httpResponse;
            if (body.getCoupons().size() == 0) {
                list_view_top.setVisibility(View.GONE);
                tv_load_more.setVisibility(View.VISIBLE);
                ll_no_top_data.setVisibility(View.VISIBLE);
                ll_no_top_data.setBackgroundColor(getResources().getColor(R.color.color_11));
                iv_no_top_data.setBackgroundResource(R.drawable.image_no_content);
                tv_no_top_data.setText(R.string.pharmacy_no_suitable_data);
            } else {
                list_view_top.setVisibility(View.VISIBLE);
                tv_load_more.setVisibility(View.GONE);
                ll_no_top_data.setVisibility(View.GONE);
                topBodyCoupons = body.getCoupons();
                adapterTop.setDatas(topBodyCoupons);

                list_view_top.getViewTreeObserver().

                        addOnGlobalLayoutListener(

                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {

                                        // tag starts true and is only ever set false, so this
                                        // measurement runs once per fragment instance. The
                                        // listener removes itself on its first layout pass.
                                        list_view_top.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                        if (tag) {
                                            Rect outRect = new Rect();
                                            //获得当前可视区域
                                            getActivity().getWindow().findViewById(android.R.id.content).getDrawingRect(outRect);
                                            int[] location = new int[2];
                                            list_view_top.getLocationOnScreen(location);
                                            int statusHeight = headViewRelativeLayout.getHeight();
                                            int lvHeight = list_view_top.getHeight();
                                            int loadMoreHeight = tv_load_more.getHeight();
                                            //计算住屏幕的高度
                                            final int screeHeight = parentView.getHeight();
                                            // Checks whether the list bottom plus the footer fits
                                            // inside parentView. For example, a top of 300, a list
                                            // height of 900 and a footer of 60 give 1260; against
                                            // a parent height of 1400 it fits, so tv_load_more
                                            // shows pull_up_show_all and the footer text is
                                            // hidden. Otherwise the footer text shows instead.
                                            if ((lvHeight + location[1] + tv_load_continue.getHeight()) <= screeHeight) {
                                                tv_load_more.setText(getString(R.string.pull_up_show_all));
                                                tv_load_more.setVisibility(View.VISIBLE);
                                                tv_load_continue.setVisibility(View.GONE);
                                            } else {
                                                tv_load_more.setVisibility(View.GONE);
                                                tv_load_continue.setVisibility(View.VISIBLE);
                                            }
                                            tag = false;
                                        }

                                    }
                                }

                        );

            }
        }
    }

    /**
     * Starts true and is set false after the first pinned-list measurement.
     */
    private boolean tag = true;

    @Click(R.id.exceptionRl)
    void exceptionRl_click() {
        // Runs only when the network is available. It asks again for the filter conditions and for
        // the city's pharmacy filter groups, then refreshes both lists.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {

            API_PickCoupon.couponCondidions(getActivity(), new HM_CouponCondidions());
            API_PickCoupon.couponByPharms(getActivity(), new HM_CouponFilterGroup(city));
            FG_PickCouponCentre.this.onRefresh();

        }
    }

    @Override
    public void onEventMainThread(ET_HttpError error) {
        // On a group-request failure the dialog, the loader and the pull spinner are stopped
        // first, whatever the error code.
        if (error.taskId == ET_CouponQueryOnlineByCustomer.TASKID_GET_COUPON_BY_GROUP) {
            Utils_Dialog.dismissProgressDialog();
            x_scrollveiw.loadFinish(createRefreshTime());
            mRefreshLayout.setRefreshing(false);
            // Code 2 sets isOpen false. On the first page it also shows the exception panel with
            // the no_open_error text.
            if (error.errorCode == 2) {
                isOpen = false;
                if (page == 1) {
                    tv_load_more.setVisibility(View.GONE);
                    exceptionRl.setVisibility(View.VISIBLE);
                    // The panel is disabled here, so tapping it does not start the retry in
                    // exceptionRl_click.
                    exceptionRl.setEnabled(false);
                    exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
                    exceptionMsg.setText(R.string.no_open_error);
                    exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
                }
            } else if (error.errorCode == 2010001) {
                // Code 2010001 shows the empty panel on the first page; on later pages it only
                // marks the list as having no more data.
                if (page == 1) {
                    setNoDataUI(true);
                } else {
                    x_scrollveiw.setNoMoreData(true);
                }
            } else if (error.errorCode == 9001) {//network error
                // For 9001 and 9002 the exception panel is shown only when isUIGetDbData is false.
                if (!error.isUIGetDbData) {
                    tv_load_more.setVisibility(View.GONE);
                    exceptionRl.setVisibility(View.VISIBLE);
                    exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
                    exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
                    exceptionMsg.setText(getResources().getString(R.string.network_error_notice));
                }
            } else if (error.errorCode == 9002) {//UI QUEST DATA ERROR
                if (!error.isUIGetDbData) {
                    tv_load_more.setVisibility(View.GONE);
                    exceptionRl.setVisibility(View.VISIBLE);
                    exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
                    exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                    exceptionMsg.setText(getResources().getString(R.string.server_error));
                }
            }
        } else if (error.taskId == ET_CouponQueryOnlineByCustomer.TASKID_COUPONPICK) {
            // A failed coupon pick only shows the server's error text as a toast.
            ToastUtil.toast(getActivity(), error.errorDescription);
        } else if (error.taskId == ET_PharmacyCoupon.TASKID_GET_PHARMACYCOUPON) {
            // Any pinned-list failure first shows the pharmacy empty panel. Codes 9001 and 9002
            // then replace its image and text, unless isUIGetDbData is set.
            list_view_top.setVisibility(View.GONE);
            tv_load_more.setVisibility(View.VISIBLE);
            ll_no_top_data.setVisibility(View.VISIBLE);
            ll_no_top_data.setBackgroundColor(getResources().getColor(R.color.color_11));
            iv_no_top_data.setBackgroundResource(R.drawable.image_no_content);
            tv_no_top_data.setText(R.string.pharmacy_no_suitable_data);

            if (error.errorCode == 9001) {
                if (!error.isUIGetDbData) {
                    ll_no_top_data.setVisibility(View.VISIBLE);
                    ll_no_top_data.setBackgroundColor(getResources().getColor(R.color.color_11));
                    iv_no_top_data.setBackgroundResource(R.drawable.abnormal_network);
                    tv_no_top_data.setText(R.string.network_error_notice);
                    list_view_top.setVisibility(View.GONE);
                }
            } else if (error.errorCode == 9002) {
                if (!error.isUIGetDbData) {
                    ll_no_top_data.setVisibility(View.VISIBLE);
                    ll_no_top_data.setBackgroundColor(getResources().getColor(R.color.color_11));
                    iv_no_top_data.setBackgroundResource(R.drawable.image_no_content);
                    tv_no_top_data.setText(R.string.server_error);
                    list_view_top.setVisibility(View.GONE);
                }
            }
        }
    }

    View footView = null;
    private TextView tv_load_continue;
    /**
     * 特殊逻辑
     */
    public void onEventMainThread(ET_PickCouponSpecailLogic result) {
        // When the banner finishes loading, the dialog is dismissed and both spinners are stopped.
        // The choice event stores couponId and groupId, and the show-banner event reveals the
        // lists only while isOpen is true.
        if (result.taskId == ET_PickCouponSpecailLogic.TASKID_COUPONPICKBANNER) {
            Utils_Dialog.dismissProgressDialog();
            refreshComplete();
        } else if (result.taskId == ET_PickCouponSpecailLogic.TASKID_GOTO_USED_COUPON) {
            getActivity().finish();
        } else if (result.taskId == ET_PickCouponSpecailLogic.TASKID_ISCHOIRC) {
            couponId = result.couponId;
            groupId = result.groupId;
        } else if (result.taskId == ET_PickCouponSpecailLogic.TASKID_HIDECOUPONPICKBANNER) {
            list_view_top.removeHeaderView(fl);
        } else if (result.taskId == ET_PickCouponSpecailLogic.TASKID_SHOWCOUPONPICKBANNER) {//优惠券Guide可见
            if (isOpen) {
                x_scrollveiw.setVisibility(View.VISIBLE);
                list_view_top.setVisibility(View.VISIBLE);
            }
        }

    }

    String couponId, groupId;

    public static boolean fromslowguideString = false;

    /**
     * Stamps the current time as the scroll view's last load time and stops the pull-refresh
     * spinner.
     */
    private void refreshComplete() {
        x_scrollveiw.loadFinish(createRefreshTime());
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Formats the current time in milliseconds, passed as a string, for the scroll view's refresh
     * label.
     */
    private String createRefreshTime() {
        return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
    }

    @SuppressLint("NewApi")
    @Override
    public void onScrollChanged() {

        int y = x_scrollveiw.getScrollY();

    }

    @Override
    public void openDetails(boolean smooth) {
        // Opens the slide-details layout, animated when smooth is true.
        mSlideDetailsLayout.smoothOpen(smooth);
    }

    @Override
    public void closeDetails(boolean smooth) {
        mSlideDetailsLayout.smoothClose(smooth);
    }

    @Override
    public void moveLinstense() {
        // When isFrontOrBehindView returns false, the analytics event is logged and both hints
        // read pull_down_show_coupon; otherwise both read pull_up_show_all.
        if (!mSlideDetailsLayout.isFrontOrBehindView()) {
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_lqzx_qbyhq, true);
            tv_load_continue.setText(getString(R.string.pull_down_show_coupon));
            tv_load_more.setText(getString(R.string.pull_down_show_coupon));
        } else {
            tv_load_continue.setText(getString(R.string.pull_up_show_all));
            tv_load_more.setText(getString(R.string.pull_up_show_all));
        }
    }

}
