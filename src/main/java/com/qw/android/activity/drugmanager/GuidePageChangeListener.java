/*
 * Points the store selector's arrow down again once the store popup closes, whichever way it was
 * closed.
 */
package com.qw.android.activity.drugmanager;

import android.widget.PopupWindow;

import com.qw.android.R;

/** The store popup closed: its arrow points down again. */
public class GuidePageChangeListener implements PopupWindow.OnDismissListener {
	private final ConsumeHistoryActivity activity;

	public GuidePageChangeListener(ConsumeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.storeTypeImg.setImageResource(R.drawable.icon_arrow_down);
	}
}
