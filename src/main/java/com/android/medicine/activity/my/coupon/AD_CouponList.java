/*
 * List adapter that shows each coupon in its backing list as a pick-coupon item view. It hands
 * each item, along with the source, pay type and coupon id stored on the adapter, to that view.
 * Call the three setters before the list draws, because getView reads those fields on every bind.
 */
package com.android.medicine.activity.my.coupon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.activity.home.pickcoupon.IV_PickCoupon;
import com.android.medicine.activity.home.pickcoupon.IV_PickCoupon_;
import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;

public class AD_CouponList extends AD_MedicineBase<BN_CouponBodyNew> {

	private int source;

	private int payType;

	private String couponId;
	private Context context;
	public AD_CouponList(Context context) {
		super(context);
		this.context = context;
	}


	public void setSource(int source) {
		this.source = source;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_PickCoupon itemView;
		// Recycled rows are cast straight to IV_PickCoupon. This holds because getView only ever
		// returns that type.
		if (convertView != null) {
			itemView = (IV_PickCoupon) convertView;
		} else {
			itemView = IV_PickCoupon_.build(context);
		}

		itemView.bindMyCoupon(getItem(position), position,source,payType,couponId);
		return itemView;
	}

	@Override
	public BN_CouponBodyNew getItem(int position) {
		return ts.get(position);
	}

	@Override
	public int getCount() {
		// A null backing list counts as empty, so the list asks for no rows and getItem is never
		// reached.
		return ts == null ? 0 : ts.size();
	}
}
