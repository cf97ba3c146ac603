/*
 * Shows each pharmacy record that sells the product in an IV_PharmacyOnSale row built with the
 * stored context.
 */
package com.android.medicine.activity.pharmacies;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.nearbypharmacy.BN_MmallProductByCodeBodyMicroMallProductBranch;

/**
 * The nearby pharmacies that sell a product, one IV_PharmacyOnSale each.
 */
public class AD_PharmacyOnSales extends AD_MedicineBase<BN_MmallProductByCodeBodyMicroMallProductBranch> {

	private final Context context;

	public AD_PharmacyOnSales(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_PharmacyOnSale itemView;
		// Any other kind of recycled view is passed over and a new row is built. bind then fills
		// the row, reused or new, from the item at this position.
		if (convertView instanceof IV_PharmacyOnSale) {
			itemView = (IV_PharmacyOnSale) convertView;
		} else {
			itemView = IV_PharmacyOnSale_.build(context);
		}
		itemView.bind(getItem(position));
		return itemView;
	}
}
