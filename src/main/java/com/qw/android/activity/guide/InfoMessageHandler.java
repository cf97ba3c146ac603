/*
 * Applies background results to the health information screen on the handler's thread. Loaders
 * fill typeList and adviceList on the activity and send only a code; FAILED also carries the
 * server text.
 */
package com.qw.android.activity.guide;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/** Results of the health advice screen: 1 the types (tabs are built), 2 the shown type's articles, 3 failed (obj the message). */
public class InfoMessageHandler extends Handler {
	static final int TYPES = 1;
	static final int ADVICE = 2;
	static final int FAILED = 3;

	private final HealthInfoActivity activity;

	public InfoMessageHandler(HealthInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Dismissed for every code; an unrecognised code then matches no case and changes nothing
		// else.
		activity.dismissProgress();
		switch (msg.what) {
		case TYPES:
			if (activity.typeList.isEmpty()) {
				activity.showNoDataToast();
			} else {
				activity.buildTabs();
			}
			break;
		case ADVICE:
			// The adapter is created once and reused; it is rebound and refreshed on each ADVICE
			// so the list shows the current adviceList.
			if (activity.adapter == null) {
				activity.adapter = activity.new HealthInfoAdapter(activity);
			}
			activity.listView.setAdapter(activity.adapter);
			activity.adapter.notifyDataSetChanged();
			activity.warningLayout.setVisibility(activity.adviceList.isEmpty() ? View.VISIBLE : View.GONE);
			break;
		case FAILED:
			// Null-checked only here; the ADVICE case uses warningLayout without a check.
			if (activity.warningLayout != null) {
				activity.warningLayout.setVisibility(View.VISIBLE);
			}
			activity.showShortToast((String) msg.obj);
			break;
		}
	}
}
