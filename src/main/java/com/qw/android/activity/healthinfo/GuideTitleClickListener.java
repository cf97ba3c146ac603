/*
 * On a title tap, toggles one guide message's expanded flag and shows or hides the given content
 * layout to match.
 */
package com.qw.android.activity.healthinfo;

import android.view.View;
import android.widget.LinearLayout;

import model.GuideMessage;

/** A tap on a guide message's title shows or hides its content. */
public class GuideTitleClickListener implements View.OnClickListener {
	private final HealthGuideDetailListActivity.GuideDetailAdapter adapter;
	private final LinearLayout contentLayout;
	private final GuideMessage guide;

	public GuideTitleClickListener(HealthGuideDetailListActivity.GuideDetailAdapter adapter, LinearLayout contentLayout,
			GuideMessage guide) {
		this.adapter = adapter;
		this.contentLayout = contentLayout;
		this.guide = guide;
	}

	@Override
	public void onClick(View v) {
		// The state is kept on the GuideMessage itself rather than on the view.
		guide.setExpanded(!guide.isExpanded());
		contentLayout.setVisibility(guide.isExpanded() ? View.VISIBLE : View.GONE);
	}
}
