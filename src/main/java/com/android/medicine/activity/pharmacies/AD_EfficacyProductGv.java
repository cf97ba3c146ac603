/*
 * Grid adapter that shows BN_EfficacyProduct items from the ts list held by AD_MedicineBase
 * through IV_EfficacyProduct cells bound with the from value given at construction.
 */
package com.android.medicine.activity.pharmacies;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.pharmacies.BN_EfficacyProduct;

public class AD_EfficacyProductGv extends
		AD_MedicineBase<BN_EfficacyProduct> {

	private Context context;
	private String from;

	public AD_EfficacyProductGv(Context context,String from) {
		super(context);
		this.context = context;
		this.from = from;
	}

	@Override
	public BN_EfficacyProduct getItem(int position) {
		return ts.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_EfficacyProduct iv_efficacyProduct;
		// Recycled cells are cast back and rebound, so convertView must be an IV_EfficacyProduct;
		// new cells come from IV_EfficacyProduct_.build.
		if (convertView == null) {
			iv_efficacyProduct = IV_EfficacyProduct_.build(context);
		} else {
			iv_efficacyProduct = (IV_EfficacyProduct) convertView;
		}
		iv_efficacyProduct.bind(getItem(position),from);
		return iv_efficacyProduct;
	}

}
