package com.qw.android.activity.quickcheck;

import android.content.DialogInterface;

/** Closes the disease screen once its "no information" notice is confirmed. */
public class DismissListener implements DialogInterface.OnClickListener {
	private final DiseaseDetailActivity activity;

	public DismissListener(DiseaseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
		activity.applyTransition("out");
	}
}
