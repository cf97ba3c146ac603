/*
 * Lists the diseases found by a health-content search, one IV_SearchDiseaseNR row each, reusing a
 * recycled row when its type matches.
 */
package com.android.medicine.activity.quickCheck.searchNR;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchDiseaseBodyList;

/**
 * The diseases found by a health-content search, one IV_SearchDiseaseNR each.
 */
public class AD_SearchDiseaseNR extends AD_MedicineBase<BN_DiscoverSearchDiseaseBodyList> {

	private final Context context;

	public AD_SearchDiseaseNR(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_SearchDiseaseNR itemView;
		// A recycled view of any other type is not reused, and a new row comes from
		// IV_SearchDiseaseNR_.build.
		if (convertView instanceof IV_SearchDiseaseNR) {
			itemView = (IV_SearchDiseaseNR) convertView;
		} else {
			itemView = IV_SearchDiseaseNR_.build(context);
		}
		// Rebinding on every call keeps a reused row from showing a previous result.
		itemView.bind(getItem(position));
		return itemView;
	}
}
