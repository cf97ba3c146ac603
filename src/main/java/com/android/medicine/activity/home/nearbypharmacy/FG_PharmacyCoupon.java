/*
 * Shows one group's coupons in a horizontal strip placed inside an outer ScrollView. The coupons
 * are requested on every onResume as page 1 with up to 100 items, and each ET_PharmacyCoupon
 * response installs a new adapter; an HTTP error other than 9001 or 9002 hides the strip. A touch
 * listener decides, for each gesture, whether the strip or the outer ScrollView takes the drag.
 * setScrollView and setGruopId have to be called before the views are bound and before resume,
 * where their values are read.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.pickcoupon.FG_ZyCouponDetail;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_PharmacyCoupon;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyCoupon;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyCouponBody;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_PharmacyCoupon;
import com.android.medicine.widget.HorizontalListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.qw.android.R;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 本店优惠券/推荐优惠券
 */
@EFragment(R.layout.fg_pharmacy_coupon)
public class FG_PharmacyCoupon extends FG_MedicineBase {
	@ViewById(R.id.hListView)
	HorizontalListView hListView; // 优惠券列表

	private AD_PharmacyCoupon adapter;
	/**
	 * Handed to the touch listener in afterViews; the listener calls getParent() on it for up and
	 * move events, so it must be set by then.
	 */
	private ScrollView mScrollView;// 外部scrollView

	public void setScrollView(ScrollView mScrollView) {
		this.mScrollView = mScrollView;
	}

	private String groupId;
	private boolean isOpen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
	}

	@AfterViews
	void afterViews() {
		scrollHandler(mScrollView);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including returns from the coupon detail screen, so the list is
		// fetched again each time.
		loadData();
	}

	@ItemClick(R.id.hListView)
	void itemClick(int position) {
		// adapter exists only after a response has filled the strip, which is when items can be
		// tapped.
		BN_PharmacyCoupon info = (BN_PharmacyCoupon) adapter.getItem(position);
		// Coupons marked over ignore the tap completely, and no statistic is sent for them.
		if(!info.isOver()){
			Intent intent = FG_ZyCouponDetail.createIntent(getActivity(), info.getCouponId(), "pharmacy","");
			startActivity(intent);
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("券内容", info.getCouponRemark());
			Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yfxq_yhq,
					map, true);
		}
	}

	public void setGruopId(String gid) {
		groupId = gid;
	}

	public void setOpen(boolean open) {
		isOpen = open;
	}

	private void loadData() {
		// Requests page 1 with up to 100 coupons in a single call; TOKEN comes from the base
		// class.
		HM_PharmacyCoupon httpModel = new HM_PharmacyCoupon(groupId, TOKEN, 1,
				100);
		ET_PharmacyCoupon et = new ET_PharmacyCoupon(
				ET_PharmacyCoupon.TASKID_GET_PHARMACYCOUPON,
				new BN_PharmacyCouponBody());
		API_Pharmacy.queryPharmacyCoupon(getActivity(), httpModel, et);
	}

	public void onEventMainThread(ET_PharmacyCoupon myEventType) {
		if (myEventType.taskId == ET_PharmacyCoupon.TASKID_GET_PHARMACYCOUPON) {
			hListView.setVisibility(View.VISIBLE);
			BN_PharmacyCouponBody body = (BN_PharmacyCouponBody) myEventType.httpResponse;
			// Every response replaces the adapter instead of updating the old one.
			adapter = new AD_PharmacyCoupon(getActivity(), body.getList());
			hListView.setAdapter(adapter);
		}
	}

	@Override
	public void onEventMainThread(ET_HttpError httpError) {
		// Errors 9001 and 9002, and database fallbacks, leave the strip as it is; other errors for
		// this request hide it.
		if (httpError.taskId == ET_PharmacyCoupon.TASKID_GET_PHARMACYCOUPON
				&& !httpError.isUIGetDbData
				&& httpError.errorCode != 9001 && httpError.errorCode != 9002) {
			hListView.setVisibility(View.GONE);
		}
	}

	private void scrollHandler(final ScrollView scrollView) {
		hListView.setOnTouchListener(new View.OnTouchListener() {
			// downX and downY keep the ACTION_DOWN position for the whole gesture; 30 px of travel
			// is needed before a direction is chosen.
			int downX, downY;
			int dragthreshold = 30;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int moveX, moveY;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					downX = (int) event.getRawX();
					downY = (int) event.getRawY();
					break;
				// When the finger lifts, both parents may intercept again, so the next gesture
				// starts from the default.
				case MotionEvent.ACTION_UP:
					// 重新获得父控件中ScrollView的触摸事件
					scrollView.getParent()
							.requestDisallowInterceptTouchEvent(false);
					// 重新获得列表父控件的触摸事件
					hListView.getParent().requestDisallowInterceptTouchEvent(
							false);
					break;
				case MotionEvent.ACTION_MOVE:
					moveX = (int) event.getRawX();
					moveY = (int) event.getRawY();

					// For example, going down at (100,200) and moving to (140,210) gives disX 40
					// and disY 10, so the strip keeps the drag; moves under 30 px in both
					// directions change nothing.
					int disX = Math.abs(moveX - downX);
					int disY = Math.abs(moveY - downY);
					if ((disY > disX) && (disY > dragthreshold)) {
						// 垂直滑动，交给外部ScrollView处理
						hListView.getParent()
								.requestDisallowInterceptTouchEvent(false);
						scrollView.getParent()
								.requestDisallowInterceptTouchEvent(true);
					} else if ((disX > disY) && (disX > dragthreshold)) {
						// 水平滑动，由横向列表处理
						hListView.getParent()
								.requestDisallowInterceptTouchEvent(true);
						scrollView.getParent()
								.requestDisallowInterceptTouchEvent(false);
					}
					break;
				}
				// Returning false leaves the event to the list's own handling; this listener only
				// changes which parent may intercept.
				return false;
			}
		});
	}

}
