/*
 * Applies a chosen pharmacy category: the adapter marks the row, the activity stores its key and
 * label, the popup closes, and page 1 is searched with the new category and the activity's current
 * city, distance, filter and sort.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import android.view.View;
import android.widget.AdapterView;

import bn.CatalogItem;

import com.qw.android.adapter.CatalogAdapter;

/** A picked pharmacy category filters the list from page 1. */
public class CatalogItemClickListener implements AdapterView.OnItemClickListener {
	private final PharmacyListActivity activity;
	private final CatalogAdapter adapter;

	public CatalogItemClickListener(PharmacyListActivity activity, CatalogAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CatalogItem item = adapter.getItem(position);
		adapter.setSelectedIndex(position);
		activity.catalogIndex = position;
		activity.category = item.getKey();
		activity.catalogText.setText(item.getValue());
		// The popup is dismissed only when it exists and is showing.
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		}
		// Paging resets, so the search starts at page 1 of the new category rather than at the
		// page reached before.
		activity.pageIndex = 1;
		activity.cityChanged = true;
		activity.searchPharmacies(activity.currentCity, activity.currentProvince, activity.pageIndex, activity.cityCode,
				activity.provinceCode, null, activity.distanceKm, activity.category, null, activity.filterType, activity.sortMode);
	}
}
