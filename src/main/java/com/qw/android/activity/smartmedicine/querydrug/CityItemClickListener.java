/*
 * Returns the tapped city to the caller: the row's id is matched against the activity's full
 * cityList, and that CityBean goes back as result 110 under "city_bean".
 */
package com.qw.android.activity.smartmedicine.querydrug;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import bn.CityBean;
import model.CityItem;

/** A tapped city goes back to the pharmacy list as its city (result 110, "city_bean"). */
public class CityItemClickListener implements AdapterView.OnItemClickListener {
	private final OpenServiceCitiesActivity activity;

	public CityItemClickListener(OpenServiceCitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CityItem item = (CityItem) parent.getItemAtPosition(position);
		for (CityBean city : activity.cityList) {
			// A row with a null id, or one matching no city, leaves the screen open and sends no
			// result.
			if (item.getId() != null && item.getId().equals(city.getId())) {
				activity.setResult(110, new Intent().putExtra("city_bean", city));
				activity.finish();
				// The transition is applied after finish, so the screen leaves with the "out"
				// animation.
				activity.applyTransition("out");
				return;
			}
		}
	}
}
