package com.qw.android.activity.quickcheck;

import android.content.DialogInterface;
import android.view.View;

/** Closes the factory list's "no more" notice and hides the loading footer. */
public class CancelClickListener implements DialogInterface.OnClickListener {
	private final FactoryListActivity activity;

	public CancelClickListener(FactoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.footView.setVisibility(View.GONE);
	}
}
