/*
 * Shows the products of one set meal, one IV_ComboProduct row per product, reusing a recycled row
 * only when it is already that type.
 */
package com.android.medicine.activity.shoppingCard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.pharmacies.BN_DiscountPackageDrug;

/**
 * The products inside one set meal (IV_Combo), one IV_ComboProduct each.
 */
public class AD_ComboProduct extends AD_MedicineBase<BN_DiscountPackageDrug> {

	private final Context context;

	public AD_ComboProduct(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_ComboProduct itemView;
		// Any other recycled view is ignored, and IV_ComboProduct_.build makes a new row.
		if (convertView instanceof IV_ComboProduct) {
			itemView = (IV_ComboProduct) convertView;
		} else {
			itemView = IV_ComboProduct_.build(context);
		}
		// Rebinding on each call keeps a reused row from keeping the previous product.
		itemView.bind(getItem(position));
		return itemView;
	}
}
