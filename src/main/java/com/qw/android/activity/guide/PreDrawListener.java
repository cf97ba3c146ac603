package com.qw.android.activity.guide;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Before a message is first drawn: longer than COLLAPSED_LINES lines, it is cut there and gets the "更多" button. */
public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	static final int COLLAPSED_LINES = 3;
	private final TextView content;
	private final RelativeLayout moreButton;

	public PreDrawListener(HealthGuideDetailListActivity.GuideDetailAdapter adapter, TextView content, RelativeLayout moreButton) {
		this.content = content;
		this.moreButton = moreButton;
	}

	@Override
	public boolean onPreDraw() {
		content.getViewTreeObserver().removeOnPreDrawListener(this);
		boolean longText = content.getLineCount() > COLLAPSED_LINES;
		moreButton.setVisibility(longText ? View.VISIBLE : View.GONE);
		if (longText) {
			content.setMaxLines(COLLAPSED_LINES);
		}
		return true;
	}
}
