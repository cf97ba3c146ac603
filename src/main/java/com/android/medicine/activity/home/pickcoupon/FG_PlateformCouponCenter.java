/*
 * Shows the platform coupon center: a paged list of coupons for the current platform group,
 * filtered by use type through a drop-down popup. afterViews builds the header, the scroll view
 * and the popup's filter list, then loadData(true) requests page 1. onLoadMore fetches further
 * pages while the network is up. The result handler gathers coupons into normalBodyCoupons,
 * advances page and switches between the list and the no-data panel, while the error handler picks
 * a panel by error code. Tapping a coupon logs a statistics event and opens its detail screen, and
 * a pick result opens FG_PickCouponResult.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_PickCoupon;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.httpParamModels.HM_GetCouponByGroup;
import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;
import com.android.medicine.bean.pickcoupon.BN_CouponByGroupBody;
import com.android.medicine.bean.pickcoupon.BN_CouponPickBody;
import com.android.medicine.bean.pickcoupon.ET_CouponQueryOnlineByCustomer;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.qw.android.R;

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
 * 新平台券优惠券领取中心
 * 
 */
@EFragment(R.layout.fg_platform_pickcoupon)
public class FG_PlateformCouponCenter extends FG_MedicineBase implements XScrollView.IXScrollViewListener {
	// 列表数据
	AD_PlatformPickCoupon adapterNormal;

	@ViewById(R.id.ll_types)
	LinearLayout ll_types;
	@ViewById(R.id.tv_type)
	TextView tv_type;
	@ViewById(R.id.iv_type)
	ImageView iv_type;
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;

	@ViewById(R.id.top_all_layout)
	LinearLayout top_all_layout;
	@ViewById(R.id.tv_no_suitable_data)
	TextView tv_no_suitable_data;
	@ViewById(R.id.ll_no_suitable_data)
	LinearLayout ll_no_suitable_data;
	@ViewById(R.id.iv_no_suitable_data)
	ImageView iv_no_suitable_data;

	View view;
	@ViewById(R.id.x_scrollveiw)
	XScrollView x_scrollveiw;
	@ViewById(R.id.list_view)
	MyListView list_view;
	@ViewById(R.id.exceptionRl)
	LinearLayout exceptionRl;
	@ViewById(R.id.exceptionImg)
	ImageView exceptionIsg;
	@ViewById(R.id.exceptionTxt)
	TextView exceptionMsg;

	private PopupWindow popupWindow;

	ListView lv_coupon_type;

	private int selectCouponType = 0;// 用券类型筛选值，默认0(全部)，筛选列表第5项对应5

	/**
	 * page is the next page to request: it is reset to 1 on refresh and raised only after a reply
	 * that brings coupons.
	 */
	private int page = 1;
	private int pageSize = 20;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		hideActionBar();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter is null until afterViews has run; after that, each resume hands it the
		// current login state and token and redraws the rows.
		if(adapterNormal != null){
			adapterNormal.initLoginInfo(ISLOGIN, TOKEN);
			adapterNormal.notifyDataSetChanged();
		}
	}

	@AfterViews
	void afterViews() {
		headViewRelativeLayout.setTitle(getString(R.string.pick_coupon_centre));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);

		// Pull-to-refresh is off, which is why onRefresh is empty; further pages come only through
		// onLoadMore.
		x_scrollveiw.setPullRefreshEnable(false);
		x_scrollveiw.setPullLoadEnable(true);
		x_scrollveiw.setAutoLoadEnable(false);
		x_scrollveiw.setIXScrollViewListener(this);

		// The popup content is inflated once here and reused by every PopupWindow that
		// popupWindow() creates.
		view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popwindow_price, null);
		lv_coupon_type = (ListView) view.findViewById(R.id.listview_price);
		final AD_PickCouponFilter ad_pickCouponFilter = new AD_PickCouponFilter(getContext());
		final String[] typeStr = getResources().getStringArray(R.array.coupon_types);
		ad_pickCouponFilter.setDatas(Arrays.asList(typeStr));
		lv_coupon_type.setAdapter(ad_pickCouponFilter);
		lv_coupon_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				if(position==4){
					selectCouponType= 5;
				}else{
					selectCouponType= position;
				}
				// Closing the popup first restores the label style through its dismiss listener;
				// then the selection and label are updated and the list restarts from page 1 with
				// the new type.
				popupWindow.dismiss();
				ad_pickCouponFilter.setSelectPos(position);
				tv_type.setText(typeStr[position]);
				loadData(true);
			}
		});
		// setDatas is called on this adapter only when a reply brings new coupons.
		adapterNormal = new AD_PlatformPickCoupon(this, ISLOGIN, TOKEN,false);
		list_view.setAdapter(adapterNormal);
		loadData(true);
	}

	void loadData(boolean isRefresh) {
		if (isRefresh) {
			// A refresh drops the gathered coupons, so the next reply starts a fresh list; a
			// load-more keeps both the list and the current page.
			page = 1;
			normalBodyCoupons.clear();
		}
		// The progress dialog appears only for the first page, and the result or error handler for
		// this task closes it.
		if (page == 1) {
			Utils_Dialog.showProgressDialog(getActivity());
		}

		HM_GetCouponByGroup hm = new HM_GetCouponByGroup(currentPlatformGroupId, "", selectCouponType, page, pageSize);
		API_PickCoupon.getCouponByGroup(getActivity(), hm);

	}

	/**
	 * Holds every coupon fetched since the last refresh; the adapter always receives this whole
	 * list.
	 */
	List<BN_CouponBodyNew> normalBodyCoupons = new ArrayList<>();
	BN_CouponByGroupBody bn_couponByGroupBody = null;

	public void onEventMainThread(ET_CouponQueryOnlineByCustomer result) {
		if (result.taskId == ET_CouponQueryOnlineByCustomer.TASKID_GET_COUPON_BY_GROUP) {
			Utils_Dialog.dismissProgressDialog();
			// Each successful reply hides the exception panel, clearing any earlier network or
			// server error shown there.
			bn_couponByGroupBody = (BN_CouponByGroupBody) result.httpResponse;
			exceptionRl.setVisibility(View.GONE);
			normalBodyCoupons.addAll(bn_couponByGroupBody.getCoupons());
			// Empty after appending means that neither this page nor any earlier one had coupons.
			if (normalBodyCoupons.isEmpty()) {
				setNoDataUI(true);
				x_scrollveiw.loadFinish();
			} else {
				// Example: page 1 returns 20 coupons, so page becomes 2; if page 2 then returns
				// none, no-more-data is set and page stays 2.
				if (bn_couponByGroupBody.getCoupons().isEmpty()) {
					x_scrollveiw.setNoMoreData(true);
					x_scrollveiw.loadFinish();
				} else {
					x_scrollveiw.setNoMoreData(false);
					page++;
					adapterNormal.setDatas(normalBodyCoupons);
					setNoDataUI(false);
					x_scrollveiw.loadFinish();
				}
			}
		} else if (result.taskId == ET_CouponQueryOnlineByCustomer.TASKID_COUPONPICK) {
			// apiStatus 0 opens the result screen with the picked coupon id, status and validity
			// range; any other value does nothing here.
			BN_CouponPickBody bnCouponPickBody = (BN_CouponPickBody) result.httpResponse;
			if (bnCouponPickBody.apiStatus == 0) {
				startActivity(FG_PickCouponResult.createIntent(getActivity(), bnCouponPickBody.getMyCouponId(), 1, bnCouponPickBody.getStatus(),
						bnCouponPickBody.getBegin(), bnCouponPickBody.getEnd()));
			}
		}
	}

	@Override
	public void onEventMainThread(ET_HttpError error) {
		// Only errors of the coupon-list request are handled, and the loading state ends first
		// whatever the code.
		if (error.taskId == ET_CouponQueryOnlineByCustomer.TASKID_GET_COUPON_BY_GROUP) {
			Utils_Dialog.dismissProgressDialog();
			x_scrollveiw.loadFinish();
			if (error.errorCode == 2) {
				// 未开通服务
				if (page == 1) {
					// The panel replaces the content only on the first page, and here exceptionRl
					// is also disabled, unlike in the network and server cases.
					exceptionRl.setVisibility(View.VISIBLE);
					exceptionRl.setEnabled(false);
					exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
					exceptionMsg.setText(R.string.no_open_error);
					exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
				}
			} else if (error.errorCode == 2010001) {
				// 没有适合的数据
				if (page == 1) {
					setNoDataUI(true);
				} else {
					// On a later page the same code only ends paging and keeps the list already
					// loaded.
					x_scrollveiw.setNoMoreData(true);
				}
			} else if (error.errorCode == 9001) {
				// The network and server panels are skipped when isUIGetDbData is set, and they
				// show whichever page failed.
				if(!error.isUIGetDbData){
					// 网络连接异常
					exceptionRl.setVisibility(View.VISIBLE);
					exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
					exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
					exceptionMsg.setText(getResources().getString(R.string.network_error_notice));
				}
			} else if (error.errorCode == 9002) {
				if(!error.isUIGetDbData){
					// 服务器异常
					exceptionRl.setVisibility(View.VISIBLE);
					exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
					exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
					exceptionMsg.setText(getResources().getString(R.string.server_error));
				}
			}
		}
	}

	/**
	 * true shows the no-data panel and hides the list, false shows the list; both cases hide the
	 * exception panel.
	 */
	private void setNoDataUI(boolean isNoData) {
		if (isNoData) {
			ll_no_suitable_data.setVisibility(View.VISIBLE);
			iv_no_suitable_data.setBackgroundResource(R.drawable.image_no_content);
			tv_no_suitable_data.setText(R.string.no_suitable_data);
			list_view.setVisibility(View.GONE);
			exceptionRl.setVisibility(View.GONE);
		} else {
			ll_no_suitable_data.setVisibility(View.GONE);
			list_view.setVisibility(View.VISIBLE);
			exceptionRl.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Without network the call is skipped and page stays unchanged.
		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			loadData(false);
		}
	}

	@ItemClick(R.id.list_view)
	public void itemClick(BN_CouponBodyNew coupon) {
		// Statistics attributes are: not pinned, the coupon remark, and 是 only when the location's
		// city status is 3.
		if (coupon != null) {
			HashMap<String, Object> map = new HashMap<>();
			map.put("是否置顶", false);
			map.put("优惠券内容", coupon.getCouponRemark());
			map.put("是否开通微商", Util_Location.getHttpReqLocation(getActivity()).getCityStatus() == 3 ? "是" : "否");
			Utils_Data.clickDataByAttributes(getContext(), ZhuGeIOStatistics.x_lqzx_dj, map, true);
			// Opens the detail screen with the coupon id and the pickCoupon source tag.
			Intent intent = FG_ZyCouponDetail.createIntent(getActivity(), coupon.getCouponId(), "pickCoupon","");
			startActivity(intent);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The header's own event-bus registration is released together with the view.
		headViewRelativeLayout.unregisterEventBus();
	}

	@Override
	public void onBackEvent() {
		// Logs the back tap, then finishes the whole activity rather than just this fragment.
		Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_lqzx_fh, true);
		getActivity().finish();
	}

	@Click({ 2131692593, 2131691503 })
	void click(View v) {
		// Only R.id.ll_types is acted on; any other clicked view falls through and does nothing.
		switch (v.getId()) {
		case R.id.ll_types:
			popupWindow();
			break;
		}
	}

	private void popupWindow() {
		// Without network no popup opens and the label keeps its normal style.
		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			tv_type.setTextColor(getResources().getColor(R.color.color_02));
			iv_type.setImageResource(R.drawable.btn_img_up);

			// The popup takes the width of top_all_layout and drops down from it at offset 0,0.
			int sortWidth = top_all_layout.getWidth();

			// A popup that is still showing is closed before a new one wraps the same content
			// view.
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}

			popupWindow = new PopupWindow(view, sortWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			lv_coupon_type.setVisibility(View.VISIBLE);

			popupWindow.setFocusable(true);
			popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
			popupWindow.update();
			// With focus, outside touch and a background drawable set, a tap outside closes the
			// popup and triggers the dismiss listener below.
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			popupWindow.showAsDropDown(top_all_layout, 0, 0);

			// Every dismissal, by a filter pick or an outside tap, restores the label color and
			// the down arrow.
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					tv_type.setTextColor(getResources().getColor(R.color.color_06));
					iv_type.setImageResource(R.drawable.btn_img_down);
				}
			});
		}
	}
}
