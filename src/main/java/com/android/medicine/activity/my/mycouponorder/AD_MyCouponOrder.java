/*
 * Adapter that turns the coupon order items held in the base class field ts into list rows, one
 * IV_MyCouponOrder per position.
 */
package com.android.medicine.activity.my.mycouponorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.order.BN_OrderQueryCustomerBodyList;

public class AD_MyCouponOrder extends AD_MedicineBase<BN_OrderQueryCustomerBodyList> {

	private Context mContext;

	public AD_MyCouponOrder(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return ts.size();
	}

	@Override
	public BN_OrderQueryCustomerBodyList getItem(int position) {
		return ts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is passed in, otherwise builds a generated
		// IV_MyCouponOrder_. Either way, bind then overwrites the row's text with the item at this
		// position.
		IV_MyCouponOrder iv_MyCouponOrder = null;
		if (convertView == null) {
			iv_MyCouponOrder = IV_MyCouponOrder_.build(mContext);
		} else {
			iv_MyCouponOrder = (IV_MyCouponOrder) convertView;
		}
		iv_MyCouponOrder.bind(getItem(position));
		return iv_MyCouponOrder;
	}

}
