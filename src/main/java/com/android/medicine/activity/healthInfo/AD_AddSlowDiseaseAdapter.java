/*
 * Feeds slow-disease entries to a list view, one item view per entry. setDiseaseInfos swaps in the
 * caller's list object, so callers call notifyDataSetChanged afterwards for the view to refresh.
 */
package com.android.medicine.activity.healthInfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.medicine.bean.healthInfo.slowdisease.BN_SlowDiseaseItemInfo;

import java.util.ArrayList;
import java.util.List;

class AD_AddSlowDiseaseAdapter extends BaseAdapter {


	/**
	 * Starts as an empty list so getCount returns 0 before any data is set; getDiseaseInfos hands
	 * out this same list, so edits through it change the rows shown.
	 */
	private List<BN_SlowDiseaseItemInfo> diseaseInfos = new ArrayList<>();
	public Context mContext;

	public AD_AddSlowDiseaseAdapter() {
	}

	public AD_AddSlowDiseaseAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public List<BN_SlowDiseaseItemInfo> getDiseaseInfos() {
		return diseaseInfos;
	}

	public void setDiseaseInfos(List<BN_SlowDiseaseItemInfo> diseaseInfos) {
		this.diseaseInfos = diseaseInfos;
	}

	@Override
	public int getCount() {
		return diseaseInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return diseaseInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_AddSlowDisease addSlowDisease;
		// Reuses the recycled row when the list view offers one and builds a new one otherwise;
		// either way it is rebound to the entry at position.
		if (convertView == null) {
			addSlowDisease = IV_AddSlowDisease_.build(mContext);
		} else {
			addSlowDisease = (IV_AddSlowDisease) convertView;
		}

		addSlowDisease.bind(diseaseInfos.get(position));
		return addSlowDisease;
	}

}
