package com.android.medicine.activity.home.messagebox.coupon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicineCommon.db.coupon_noti.CouponNoti;

public class AD_CouponNoti extends AD_MedicineBase<CouponNoti> {


	private Context context;

	public AD_CouponNoti(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		IV_CouponNoti itemView;
		if (convertView != null) {
			itemView = (IV_CouponNoti) convertView;
		} else {
			itemView = IV_CouponNoti_.build(context);
		}

		itemView.bind(getItem(position));

		return itemView;
	}

	@Override
	public CouponNoti getItem(int position) {
		return ts.get(position);
	}

	@Override
	public int getCount() {
		return ts == null ? 0 : ts.size();
	}
}
