/*
 * Shows the set meals of the order being confirmed, one IV_Combo row each, reusing a recycled row
 * when its type matches.
 */
package com.android.medicine.activity.shoppingCard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.pharmacies.BN_DiscountPackage;

/**
 * The set meals (combos) of an order being confirmed, one IV_Combo each.
 */
public class AD_Combo extends AD_MedicineBase<BN_DiscountPackage> {

	private final Context context;

	public AD_Combo(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_Combo itemView;
		// Other recycled views are ignored, and a new row is built with IV_Combo_.build.
		if (convertView instanceof IV_Combo) {
			itemView = (IV_Combo) convertView;
		} else {
			itemView = IV_Combo_.build(context);
		}
		// Bound every time, so a reused row never shows the previous set meal.
		itemView.bind(getItem(position));
		return itemView;
	}
}
