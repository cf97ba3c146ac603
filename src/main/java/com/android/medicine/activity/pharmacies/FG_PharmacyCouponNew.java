/*
 * Lists one pharmacy group's coupons inside the pharmacy detail screen. The owner must call
 * setGruopId and setOpen before the fragment resumes, since loadData reads groupId on each resume.
 * Results come back as ET_PharmacyCoupon events that fill the adapter; tapping a non-empty coupon
 * logs a stat and opens its detail page.
 */
package com.android.medicine.activity.pharmacies;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.pickcoupon.FG_PickCouponDetail;
import com.android.medicine.activity.my.coupon.AD_CouponList;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_PharmacyCoupon;
import com.android.medicine.bean.my.coupon.BN_CouponBody;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_PharmacyCoupon;
import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.widgetview.MyListView;
import com.qw.android.R;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/*
 * 药店优惠券
 */
@EFragment(R.layout.fg_pharmacy_coupon_new)
public class FG_PharmacyCouponNew extends FG_MedicineBase {

	@ViewById(R.id.hListView)
	MyListView hListView;

	@ViewById(R.id.titleLl)
	LinearLayout titleLl;

	private AD_CouponList adapter;

	private String groupId;

	private boolean isOpen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Coupons are requested again on every resume, not only once.
		loadData();
	}

	@AfterViews
	void afterViews() {
		hListView.setFocusable(false);
		hListView.setFocusableInTouchMode(false);
		adapter = new AD_CouponList(getActivity());
		adapter.setSource(1);// 门店详情
		hListView.setAdapter(adapter);
	}

	@ItemClick(R.id.hListView)
	void itemClick(int position) {
		BN_CouponBodyNew info = adapter.getItem(position);
		// Items reporting isEmpty() are ignored on tap.
		if (!info.isEmpty()) {

			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("优惠券", info.getCouponRemark());
			Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yfxq_yhq, map, true);

			// The open flag set by the owner is passed on to the coupon detail page.
			Intent intent = FG_PickCouponDetail.createIntent(getActivity(), info.getCouponId(), info.getGroupId(), "pharmacy", isOpen, info.getScope(), "");
			startActivity(intent);
		}
	}

	public void setGruopId(String gid) {
		this.groupId = gid;
	}

	public void setOpen(boolean open) {
		this.isOpen = open;
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		// Requests page 1 with a size of 100, so at most one page of 100 coupons is shown.
		HM_PharmacyCoupon httpModel = new HM_PharmacyCoupon(groupId, TOKEN, 1, 100);
		ET_PharmacyCoupon et = new ET_PharmacyCoupon(ET_PharmacyCoupon.TASKID_GET_PHARMACYCOUPON, new BN_CouponBody());
		API_Pharmacy.queryPharmacyCouponNew(getActivity(), httpModel, et);
	}

	public void onEventMainThread(ET_PharmacyCoupon myEventType) {
		if (myEventType.taskId == ET_PharmacyCoupon.TASKID_GET_PHARMACYCOUPON) {
			hListView.setVisibility(View.VISIBLE);
			// The title row appears only when the pharmacy was flagged open via setOpen.
			if (isOpen) {
				titleLl.setVisibility(View.VISIBLE);
			} else {
				titleLl.setVisibility(View.GONE);
			}

			BN_CouponBody body = (BN_CouponBody) myEventType.httpResponse;
			adapter.setDatas(body.getCoupons());
		}
	}

	@Override
	public void onEventMainThread(ET_HttpError httpError) {
		// Both list and title are hidden only when the error is for the coupon task and
		// isUIGetDbData is false.
		if (httpError.taskId == ET_PharmacyCoupon.TASKID_GET_PHARMACYCOUPON && !httpError.isUIGetDbData) {
			titleLl.setVisibility(View.GONE);
			hListView.setVisibility(View.GONE);
		}
	}

}
