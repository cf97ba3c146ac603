/*
 * Forwards a tap to the activity's showStatusPopup; the listener holds no state of its own.
 */
package com.qw.android.activity.guide;

import android.view.View;

/** Opens the status filter (指导中 / 已结束 / 所有). */
public class ChooseClickListener implements View.OnClickListener {
	private final DrugGuideActivity activity;

	public ChooseClickListener(DrugGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showStatusPopup();
	}
}
