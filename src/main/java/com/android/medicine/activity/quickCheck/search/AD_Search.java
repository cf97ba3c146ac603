/*
 * Feeds search keyword suggestions to a list as IV_Search rows. A new row is built only when the
 * list offers no view to reuse, and each row is rebound to the item at its position.
 */
package com.android.medicine.activity.quickCheck.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.db.selectKeyword.BN_SearchKeywordBodyKeyword;

public class AD_Search extends AD_MedicineBase<BN_SearchKeywordBodyKeyword> {

	private Context context;

	private LayoutInflater inflater;

	public AD_Search(Context context) {
		super(context);
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_Search ivRecentSearch = null;
		if (convertView == null) {
			ivRecentSearch = IV_Search_.build(context);
		} else {
			// The cast is valid because getView only ever returns IV_Search instances.
			ivRecentSearch = (IV_Search) convertView;
		}
		ivRecentSearch.bind(getItem(position));
		return ivRecentSearch;
	}

}
