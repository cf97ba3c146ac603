/*
 * Main-thread handler for the health-indicator screen. It shows the list with the adapter the
 * activity already holds, and as the list's click listener opens an indicator's page with its url
 * and name.
 */
package com.qw.android.activity.quickcheck;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import bo.HealthIndicator;

/** 0: lists the health indicators (a tap opens the indicator's page); 1: there are none. */
public class HealthIndicatorHandler extends Handler implements AdapterView.OnItemClickListener {
	private final HealthIndicatorActivity activity;

	public HealthIndicatorHandler(HealthIndicatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The dialog is closed for every message.
		activity.dismissLoadingDialog();
		if (msg.what == 0) {
			// No adapter is built here; activity.adapter must already be set when message 0
			// arrives.
			activity.listView.setAdapter(activity.adapter);
			// Registering this handler as the listener routes taps to onItemClick.
			activity.listView.setOnItemClickListener(this);
		} else {
			activity.showNoDataToast();
		}
	}

	/** Opens the indicator's page ("url", "name"). */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes activity.items, so the adapter must show those items in the same
		// order.
		HealthIndicator item = activity.items.get(position);
		Bundle bundle = new Bundle();
		// The next screen receives only the indicator's url and name.
		bundle.putString("url", item.getUrl());
		bundle.putString("name", item.getName());
		activity.startActivityWithExtras(activity, HealthIndicatorDetailActivity.class, false, "in", bundle);
	}
}
