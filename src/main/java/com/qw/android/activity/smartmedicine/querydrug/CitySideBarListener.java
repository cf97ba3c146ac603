package com.qw.android.activity.smartmedicine.querydrug;

import com.qw.android.widget.SideBar;

import model.CityItem;

/** A touched letter of the side bar shows the first city under it. */
public class CitySideBarListener implements SideBar.OnLetterChangedListener {
	private final OpenServiceCitiesActivity activity;

	public CitySideBarListener(OpenServiceCitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterChanged(String letter) {
		for (int i = 0; i < activity.cityAdapter.getCount(); i++) {
			if (letter.equals(((CityItem) activity.cityAdapter.getItem(i)).getSortLetter())) {
				activity.cityListView.setSelection(i);
				return;
			}
		}
	}
}
