/*
 * Shows the redemption items of the order being confirmed, one IV_Redemption row each, reusing a
 * recycled row when it has that type.
 */
package com.android.medicine.activity.shoppingCard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.shoppingcar.BN_CartRedemption;

/**
 * The redemption (换购) items of an order being confirmed, one IV_Redemption each.
 */
public class AD_Redemption extends AD_MedicineBase<BN_CartRedemption> {

	private final Context context;

	public AD_Redemption(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_Redemption itemView;
		// Any other recycled view is ignored, and a new row is built with IV_Redemption_.build.
		if (convertView instanceof IV_Redemption) {
			itemView = (IV_Redemption) convertView;
		} else {
			itemView = IV_Redemption_.build(context);
		}
		// Rebound every call, so a reused row shows this position's item.
		itemView.bind(getItem(position));
		return itemView;
	}
}
