package com.qw.android.activity;

import android.view.View;

import com.qw.android.util.DialogUtil;

/** Keeps the selected city; the page goes on with it. */
public class NoChangeCityListener implements View.OnClickListener {
	private final BaseActivity activity;

	public NoChangeCityListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
		if (activity.resultHandler != null) {
			activity.resultHandler.sendEmptyMessage(BaseActivity.MSG_LOCATION_UPDATED);
		}
	}
}
