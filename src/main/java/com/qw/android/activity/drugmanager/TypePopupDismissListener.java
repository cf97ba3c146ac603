/*
 * Resets the box filter's left arrow to its down icon on every dismissal of the box popup, whether
 * by a pick or otherwise.
 */
package com.qw.android.activity.drugmanager;

import android.widget.PopupWindow;

import com.qw.android.R;

/** The box popup closed: its arrow points down again. */
public class TypePopupDismissListener implements PopupWindow.OnDismissListener {
	private final BoxDrugListActivity activity;

	public TypePopupDismissListener(BoxDrugListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.arrowLeftImage.setImageResource(R.drawable.icon_arrow_down);
	}
}
