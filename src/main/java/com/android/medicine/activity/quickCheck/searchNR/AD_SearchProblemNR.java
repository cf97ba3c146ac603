/*
 * Lists the questions found by a health-content search, one IV_SearchProblemNR row per question,
 * reusing a recycled row only when it already has that type.
 */
package com.android.medicine.activity.quickCheck.searchNR;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchProblemBodyList;

/**
 * The questions found by a health-content search, one IV_SearchProblemNR (with the keyword highlighted) each.
 */
public class AD_SearchProblemNR extends AD_MedicineBase<BN_DiscoverSearchProblemBodyList> {

	private final Context context;

	public AD_SearchProblemNR(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_SearchProblemNR itemView;
		// Other recycled views are ignored, and a new row is built with IV_SearchProblemNR_.build.
		if (convertView instanceof IV_SearchProblemNR) {
			itemView = (IV_SearchProblemNR) convertView;
		} else {
			itemView = IV_SearchProblemNR_.build(context);
		}
		// Bound for new and reused rows alike, so each row shows only the question at this
		// position.
		itemView.bind(getItem(position));
		return itemView;
	}
}
