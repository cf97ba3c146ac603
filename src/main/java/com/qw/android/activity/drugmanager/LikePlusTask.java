package com.qw.android.activity.drugmanager;

import android.view.View;

/** The text-size dialog's "+": text 2sp larger, up to 23sp. */
public class LikePlusTask implements View.OnClickListener {
	private final ProductDetailActivity activity;

	public LikePlusTask(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		step(activity, 2);
	}

	/** Changes the body and title sizes by delta while the body stays within 11–23sp. */
	static void step(ProductDetailActivity activity, float delta) {
		float size = activity.bodySize + delta;
		if (size >= 11 && size <= 23) {
			activity.bodySize = size;
			activity.titleSize += delta;
			activity.sizeIndex += delta > 0 ? 1 : -1;
			activity.applyTextSize();
		}
	}
}
