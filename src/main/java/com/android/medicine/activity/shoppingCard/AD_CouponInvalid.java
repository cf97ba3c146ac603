/*
 * Shows the coupons not usable for this order, one IV_CouponInvalid row each, reusing a recycled
 * row only when its type matches.
 */
package com.android.medicine.activity.shoppingCard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;

/**
 * The coupons that cannot be used for this order, one IV_CouponInvalid each.
 */
public class AD_CouponInvalid extends AD_MedicineBase<BN_CouponBodyNew> {

	private final Context context;

	public AD_CouponInvalid(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_CouponInvalid itemView;
		// Recycled views of another type are ignored, and IV_CouponInvalid_.build makes a new row.
		if (convertView instanceof IV_CouponInvalid) {
			itemView = (IV_CouponInvalid) convertView;
		} else {
			itemView = IV_CouponInvalid_.build(context);
		}
		// Bound for new and reused rows, so each shows only the coupon at this position.
		itemView.bind(getItem(position));
		return itemView;
	}
}
