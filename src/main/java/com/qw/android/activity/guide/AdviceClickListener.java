/*
 * Starts the article detail activity from the tapped list row.
 */
package com.qw.android.activity.guide;

import android.content.Intent;
import android.view.View;

import bo.HealthInfoItem;

/** An article opens its detail ("HealthInfo"). */
public class AdviceClickListener implements View.OnClickListener {
	private final HealthInfoActivity.HealthInfoAdapter adapter;
	private final int position;

	public AdviceClickListener(HealthInfoActivity.HealthInfoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(), HealthInfoDetailActivity.class);
		// The item is read when the row is tapped, not when the listener is made; the cast
		// requires the adapter's item at that position to be a HealthInfoItem.
		intent.putExtra("HealthInfo", (HealthInfoItem) adapter.getItem(position));
		v.getContext().startActivity(intent);
	}
}
