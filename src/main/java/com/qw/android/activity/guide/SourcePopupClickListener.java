package com.qw.android.activity.guide;

import android.view.View;

/** A tap on the shade around the status list closes it. */
public class SourcePopupClickListener implements View.OnClickListener {
	private final DrugGuideActivity activity;

	public SourcePopupClickListener(DrugGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.sourcePopup != null) {
			activity.sourcePopup.dismiss();
		}
	}
}
