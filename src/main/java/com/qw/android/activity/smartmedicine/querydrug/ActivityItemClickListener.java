/*
 * Opens PreViewMarketingActDetailActivity for a tapped promotion, passing the list's item at that
 * position as a Serializable extra.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.qw.android.activity.BaseActivity;

import model.MarketingActivity;

/** A tapped promotion of the pharmacy opens its detail. */
public class ActivityItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * The owner is not kept, because everything needed comes from the click itself.
	 */
	public ActivityItemClickListener(Object owner) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row view's context is taken as the BaseActivity that starts the detail.
		BaseActivity activity = (BaseActivity) view.getContext();
		Bundle extras = new Bundle();
		// The item at the position must be a MarketingActivity, or this cast throws.
		extras.putSerializable(PreViewMarketingActDetailActivity.ACTIVITY_EXTRA, (MarketingActivity) parent.getItemAtPosition(position));
		activity.startActivityWithExtras(activity, PreViewMarketingActDetailActivity.class, false, "in", extras);
	}
}
