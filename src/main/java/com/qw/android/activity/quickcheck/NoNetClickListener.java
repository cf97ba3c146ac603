package com.qw.android.activity.quickcheck;

import android.view.View;

import com.qw.android.util.NetworkUtil;

/** A tap on the no-network notice loads the factory once the network is back. */
public class NoNetClickListener implements View.OnClickListener {
	private final FactoryDetailActivity activity;

	public NoNetClickListener(FactoryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtil.isNetworkAvailable(activity)) {
			activity.noNetLayout.setVisibility(View.GONE);
			activity.contentScroll.setVisibility(View.VISIBLE);
			activity.loadData();
		}
	}
}
