/*
 * Applies the program query's result on the main thread. It always closes the progress dialog
 * first, stores a loaded list on the activity, and sets a row click that opens the detail screen.
 */
package com.qw.android.activity.indicator;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import bo.HealthIndicator;

/** 1: lists the health programs, a row opens its page ("url", "name"); 2: the message. */
public class SaveResultHandler extends Handler {
	static final int LOADED = 1;
	static final int FAILED = 2;

	private final HealthIndicatorActivity activity;

	public SaveResultHandler(HealthIndicatorActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		// Any code other than LOADED is treated as a failure whose obj is the message String.
		if (msg.what != LOADED) {
			activity.showShortToast((String) msg.obj);
			return;
		}
		activity.programs = (List<HealthIndicator>) msg.obj;
		activity.listView.setAdapter(activity.adapter);
		activity.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row is looked up in activity.programs at click time, so a later load changes
				// what a row opens.
				HealthIndicator program = activity.programs.get(position);
				Bundle bundle = new Bundle();
				bundle.putString("url", program.getUrl());
				bundle.putString("name", program.getName());
				activity.launchActivityWithExtras(activity, HealthIndicatorDetailActivity.class, false, "in", bundle);
			}
		});
	}
}
