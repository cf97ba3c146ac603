/*
 * Fills the keyword search results with diseases, one IV_SearchDisease row per disease, reusing a
 * recycled row when it is already of that type.
 */
package com.android.medicine.activity.quickCheck.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.search.BN_DiseaseQueryProductByKwIdBodyData;

/**
 * The diseases found for a keyword, one IV_SearchDisease (the name) each.
 */
public class AD_SearchDisease extends AD_MedicineBase<BN_DiseaseQueryProductByKwIdBodyData> {

	private final Context context;

	public AD_SearchDisease(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_SearchDisease itemView;
		// A recycled view of another type is not reused, and a new row is built with
		// IV_SearchDisease_.build instead.
		if (convertView instanceof IV_SearchDisease) {
			itemView = (IV_SearchDisease) convertView;
		} else {
			itemView = IV_SearchDisease_.build(context);
		}
		// Binding happens for both new and reused rows, so a row never keeps the previous
		// disease's content.
		itemView.bind(getItem(position));
		return itemView;
	}
}
