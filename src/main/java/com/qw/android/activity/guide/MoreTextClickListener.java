/*
 * Toggles a message between full and cut, keeping its state in the button's own text.
 */
package com.qw.android.activity.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** "更多" shows the whole message, "收起" cuts it again. */
public class MoreTextClickListener implements View.OnClickListener {
	private final TextView more;
	private final TextView content;
	private final ImageView moreImage;

	public MoreTextClickListener(HealthGuideDetailListActivity.GuideDetailAdapter adapter, TextView more, TextView content,
			ImageView moreImage) {
		this.more = more;
		this.content = content;
		this.moreImage = moreImage;
	}

	@Override
	public void onClick(View v) {
		// The label holds the state: "更多" means collapsed, and any other text counts as expanded.
		boolean expand = "更多".equals(more.getText().toString());
		// Integer.MAX_VALUE lifts the line limit; collapsing reuses PreDrawListener's limit so the
		// two agree.
		content.setMaxLines(expand ? Integer.MAX_VALUE : PreDrawListener.COLLAPSED_LINES);
		more.setText(expand ? "收起" : "更多");
		// The arrow is turned 180 degrees while the text is expanded.
		moreImage.setRotation(expand ? 180 : 0);
	}
}
