/*
 * Click handler for one guide message row that switches its text between folded and full length,
 * deciding from the label's current text.
 */
package com.qw.android.activity.healthinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.android.R;

/** "更多" under a guide message shows its whole text; "收起" folds it back to three lines. */
public class MoreClickListener implements View.OnClickListener {
	private final HealthGuideDetailListActivity.GuideDetailAdapter adapter;
	private final TextView contentTv;
	private final TextView moreTv;
	private final ImageView moreImg;

	public MoreClickListener(HealthGuideDetailListActivity.GuideDetailAdapter adapter, TextView contentTv, TextView moreTv,
			ImageView moreImg) {
		this.adapter = adapter;
		this.contentTv = contentTv;
		this.moreTv = moreTv;
		this.moreImg = moreImg;
	}

	@Override
	public void onClick(View v) {
		// The label text is the only state: "更多" means folded, so a click expands the text, and
		// any other text folds it back.
		boolean expand = moreTv.getText().toString().equals("更多");
		// Integer.MAX_VALUE removes the line limit entirely, while 3 restores the folded height.
		contentTv.setMaxLines(expand ? Integer.MAX_VALUE : 3);
		moreTv.setText(expand ? "收起" : "更多");
		moreImg.setImageResource(expand ? R.drawable.more_text_up : R.drawable.more_text);
	}
}
