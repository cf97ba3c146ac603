/*
 * Receives the indicator list load's outcome on the main thread, dismissing progress first in
 * every case. For what 1 it stores the list on the activity and binds the list view. Any other
 * what shows obj as a toast.
 */
package com.qw.android.activity.selector;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import bo.HealthIndicator;

/** 1: lists the indicators, a row opens its page ("url", "name"); 2: the message. */
public class CrashHandler extends Handler {
	private final HealthIndicatorActivity activity;

	public CrashHandler(HealthIndicatorActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		if (msg.what != 1) {
			activity.showShortToast((String) msg.obj);
			return;
		}
		// The list is stored before the click listener is set, because that listener reads
		// activity.indicators by position. For example, a tap on row 2 opens indicators.get(2)
		// with that entry's url and name.
		activity.indicators = (List<HealthIndicator>) msg.obj;
		activity.listView.setAdapter(activity.adapter);
		activity.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				HealthIndicator indicator = activity.indicators.get(position);
				Bundle bundle = new Bundle();
				bundle.putString("url", indicator.getUrl());
				bundle.putString("name", indicator.getName());
				activity.launchActivityWithExtras(activity, HealthIndicatorDetailActivity.class, false, "in", bundle);
			}
		});
	}
}
