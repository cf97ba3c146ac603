/*
 * Pull-up handler of the pharmacy list: it advances the shared pageIndex and requests that page,
 * from the nationwide loader or from the city search with the current filters.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pulling up loads the next page of the same search (nationwide for "全国"). */
public class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final PharmacyListActivity activity;

	public PullRefreshListener(PharmacyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// pageIndex is raised before the request; MessageHandler.showPage lowers it again if the
		// page comes back empty.
		activity.pageIndex++;
		// Clearing cityChanged makes the arriving page append to the list instead of replacing it.
		activity.cityChanged = false;
		if ("全国".equals(activity.selectedCityPrefix)) {
			activity.loadNationwide();
		} else {
			activity.searchPharmacies(activity.currentCity, activity.currentProvince, activity.pageIndex, activity.cityCode,
					activity.provinceCode, null, activity.distanceKm, activity.category, null, activity.filterType,
					activity.sortMode);
		}
	}
}
