/*
 * Receiver that wipes the subscription fragment's followed list when it hears the broadcast.
 */
package com.qw.android.activity.healthinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import model.GuideMessage;

/** On logout the subscription page empties. */
public class LogoutReceiver extends BroadcastReceiver {
	private final SlowDieaseSubscribeFragment fragment;

	public LogoutReceiver(SlowDieaseSubscribeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// items is replaced even before the adapter exists, so a later setup starts empty; the
		// adapter and the warning change only once the adapter is built.
		fragment.items = new ArrayList<GuideMessage>();
		if (fragment.adapter != null) {
			fragment.adapter.setItems(fragment.items);
			fragment.adapter.notifyDataSetChanged();
			fragment.warningLayout.setVisibility(View.VISIBLE);
		}
	}
}
