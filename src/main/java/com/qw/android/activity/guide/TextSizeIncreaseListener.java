/*
 * Grows the detail list's title and content text together by STEP while the content size is under
 * MAX_CONTENT, and holds the step and limits that TextSizeDecreaseListener also uses.
 */
package com.qw.android.activity.guide;

import android.view.View;

/** Larger message text, up to 3 steps (title 23, content 21). */
public class TextSizeIncreaseListener implements View.OnClickListener {
	static final float STEP = 2, MAX_CONTENT = 21, MIN_CONTENT = 11;
	private final HealthGuideDetailListActivity activity;

	public TextSizeIncreaseListener(HealthGuideDetailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Example: content at 19 becomes 21; at 21 further taps do nothing.
		if (activity.contentTextSize < MAX_CONTENT) {
			activity.titleTextSize += STEP;
			activity.contentTextSize += STEP;
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
