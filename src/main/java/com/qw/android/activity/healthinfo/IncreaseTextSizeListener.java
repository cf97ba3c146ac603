package com.qw.android.activity.healthinfo;

import android.view.View;

/** "A+" of the text-size dialog: the guide messages' text grows by 2 sp, up to 23 sp for titles. */
public class IncreaseTextSizeListener implements View.OnClickListener {
	private final HealthGuideDetailListActivity activity;
	private final int step;

	public IncreaseTextSizeListener(HealthGuideDetailListActivity activity) {
		this(activity, 2);
	}

	IncreaseTextSizeListener(HealthGuideDetailListActivity activity, int step) {
		this.activity = activity;
		this.step = step;
	}

	@Override
	public void onClick(View v) {
		float title = activity.titleTextSize + step;
		if (title < 13 || title > 23) {
			return;
		}
		activity.titleTextSize = title;
		activity.contentTextSize += step;
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
