/*
 * Fills the keyword search results with pharmacies, one IV_SearchTypeBranch row each, reusing a
 * recycled row only when it is of that type.
 */
package com.android.medicine.activity.quickCheck.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.search.BN_SearchBranchBodyBranch;

/**
 * The pharmacies found for a keyword, one IV_SearchTypeBranch each.
 */
public class AD_SearchType extends AD_MedicineBase<BN_SearchBranchBodyBranch> {

	private final Context context;

	public AD_SearchType(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_SearchTypeBranch itemView;
		// Any other recycled view is ignored and a new row is built with
		// IV_SearchTypeBranch_.build.
		if (convertView instanceof IV_SearchTypeBranch) {
			itemView = (IV_SearchTypeBranch) convertView;
		} else {
			itemView = IV_SearchTypeBranch_.build(context);
		}
		// Bound on every call, so a reused row shows this position's branch instead of the one
		// before.
		itemView.bind(getItem(position));
		return itemView;
	}
}
