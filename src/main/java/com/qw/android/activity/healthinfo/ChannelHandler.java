/*
 * Updates HealthInfoActivity's channel strip on the UI thread. Message 1 stores the loaded
 * channels, if any, and rebuilds the tabs. Message 222 moves the underline to targetTab and makes
 * that tab current, but is skipped until the tabs exist and targetTab is in range.
 */
package com.qw.android.activity.healthinfo;

import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

import java.util.ArrayList;

import model.ChannelInfo;

/** 1: builds the channel tabs and pages (obj: the loaded channels, if any); 222: moves the underline under the chosen tab. */
public class ChannelHandler extends Handler {
	private final HealthInfoActivity activity;

	public ChannelHandler(HealthInfoActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.dismissLoadingDialog();
			// A null obj keeps the channel list already on the activity, so the tabs are rebuilt
			// from it.
			if (msg.obj != null) {
				activity.channelList = (ArrayList<ChannelInfo>) msg.obj;
			}
			activity.rebuildTabs(false);
		} else if (msg.what == 222 && activity.tabButtons != null && activity.targetTab < activity.tabButtons.length) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.underlineView.getLayoutParams();
			// The underline's left margin takes the target tab's left edge, so the underline lines
			// up with that tab.
			params.leftMargin = activity.tabButtons[activity.targetTab].getLeft();
			activity.underlineView.setLayoutParams(params);
			activity.currentTab = activity.targetTab;
		}
	}
}
