package com.qw.android.activity.drugmanager;

import android.view.View;

/** The text-size dialog's "-": text 2sp smaller, down to 11sp. */
public class LikeDecreaseTask implements View.OnClickListener {
	private final ProductDetailActivity activity;

	public LikeDecreaseTask(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LikePlusTask.step(activity, -2);
	}
}
