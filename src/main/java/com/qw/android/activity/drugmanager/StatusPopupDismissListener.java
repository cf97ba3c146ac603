/*
 * Resets the status filter's arrow to its down icon on every dismissal of the status popup,
 * whatever closed it.
 */
package com.qw.android.activity.drugmanager;

import android.widget.PopupWindow;

import com.qw.android.R;

/** The status popup closed: its arrow points down again. */
public class StatusPopupDismissListener implements PopupWindow.OnDismissListener {
	private final BoxDrugListActivity activity;

	public StatusPopupDismissListener(BoxDrugListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.arrowRightImage.setImageResource(R.drawable.icon_arrow_down);
	}
}
