/*
 * Opens HealthGuideDetailActivity for the tapped message and plays the in transition. The item is
 * taken from the adapter, so the id matches what the list currently shows.
 */
package com.qw.android.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qw.android.activity.guide.HealthGuideDetailActivity;

/** A guidance message opens its detail ("id"). */
public class ListItemClickListener implements AdapterView.OnItemClickListener {
	private final MainPageActivity activity;

	public ListItemClickListener(MainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, HealthGuideDetailActivity.class);
		intent.putExtra("id", ((bo.DrugGuideInfo) parent.getItemAtPosition(position)).getId());
		activity.startActivity(intent);
		activity.overrideTransition("in");
	}
}
