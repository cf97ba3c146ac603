/*
 * Shows each certificate record in an IV_BranchCertifile row built with the stored context.
 */
package com.android.medicine.activity.pharmacies;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.pharmacies.BN_BranchCertifiesInfo;

/**
 * The certificates of a pharmacy (资质证明), one IV_BranchCertifile each.
 */
public class AD_BranchCertifile extends AD_MedicineBase<BN_BranchCertifiesInfo> {

	private final Context context;

	public AD_BranchCertifile(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_BranchCertifile itemView;
		// A recycled view is reused only when it is already this row type; otherwise
		// IV_BranchCertifile_.build makes a new one. bind then fills the row from the item at
		// position.
		if (convertView instanceof IV_BranchCertifile) {
			itemView = (IV_BranchCertifile) convertView;
		} else {
			itemView = IV_BranchCertifile_.build(context);
		}
		itemView.bind(getItem(position));
		return itemView;
	}
}
