package com.qw.android.activity.guide;

import android.view.View;

/** Larger detail text (fontSizeLevel up to 3). */
public class LoadRunnable implements View.OnClickListener {
	private final HealthGuideDetailActivity activity;

	public LoadRunnable(HealthGuideDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		resize(activity, 1);
	}

	/** Moves the text size one step (2sp) while fontSizeLevel stays within -2..3. */
	static void resize(HealthGuideDetailActivity activity, int step) {
		int level = activity.fontSizeLevel + step;
		if (level < -2 || level > 3) {
			return;
		}
		activity.fontSizeLevel = level;
		activity.titleTextSize += 2 * step;
		activity.contentTextSize += 2 * step;
		activity.titleText.setTextSize(activity.titleTextSize);
		activity.contentText.setTextSize(activity.contentTextSize);
	}
}
