package com.qw.android.activity.selector;

import android.content.DialogInterface;

/** "Retry" of the no-more notice asks for the next page again. */
public class GuideListLoadTask implements DialogInterface.OnClickListener {
	private final FactoryListActivity activity;

	public GuideListLoadTask(FactoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.checkNetwork()) {
			activity.canLoadMore = true;
			activity.progressDialog.show();
			activity.loadFactories();
		}
	}
}
