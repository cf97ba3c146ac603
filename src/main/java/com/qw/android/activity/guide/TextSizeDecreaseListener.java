/*
 * Shrinks the detail list's title and content text together by TextSizeIncreaseListener.STEP, only
 * while the content size is above MIN_CONTENT, then redraws the rows.
 */
package com.qw.android.activity.guide;

import android.view.View;

/** Smaller message text, down to 2 steps (title 13, content 11). */
public class TextSizeDecreaseListener implements View.OnClickListener {
	private final HealthGuideDetailListActivity activity;

	public TextSizeDecreaseListener(HealthGuideDetailListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Example: content at 13 passes the check and becomes 11; at 11 the tap does nothing.
		if (activity.contentTextSize > TextSizeIncreaseListener.MIN_CONTENT) {
			activity.titleTextSize -= TextSizeIncreaseListener.STEP;
			activity.contentTextSize -= TextSizeIncreaseListener.STEP;
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
