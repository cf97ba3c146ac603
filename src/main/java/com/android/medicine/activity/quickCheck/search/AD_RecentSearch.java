/*
 * Feeds recent search keywords to a list. Each row is an IV_RecentSearch, built through the
 * generated build method when no view can be reused and otherwise reused, then bound to the
 * keyword at that position.
 */
package com.android.medicine.activity.quickCheck.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.search.BN_GetSearchKeywordsBodyData;

public class AD_RecentSearch extends AD_MedicineBase<BN_GetSearchKeywordsBodyData> {

	private Context context;

	private LayoutInflater inflater;

	public AD_RecentSearch(Context context) {
		super(context);
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_RecentSearch ivRecentSearch = null;
		if (convertView == null) {
			ivRecentSearch = IV_RecentSearch_.build(context);
		} else {
			// The cast holds because this adapter only ever returns IV_RecentSearch views, so any
			// recycled view is one of them.
			ivRecentSearch = (IV_RecentSearch) convertView;
		}
		ivRecentSearch.bind(getItem(position));
		return ivRecentSearch;
	}

}
