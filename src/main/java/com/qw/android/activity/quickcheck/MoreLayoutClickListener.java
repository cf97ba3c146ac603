package com.qw.android.activity.quickcheck;

import android.view.View;

import com.qw.android.R;

/** Shows the factory's whole introduction, or folds it back to a few lines. */
public class MoreLayoutClickListener implements View.OnClickListener {
	private final FactoryDetailActivity activity;
	private boolean expanded;

	public MoreLayoutClickListener(FactoryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		expanded = !expanded;
		activity.contentText.setMaxLines(expanded ? Integer.MAX_VALUE : 4);
		activity.moreImage.setImageResource(expanded ? R.drawable.more_text_up : R.drawable.more_text);
	}
}
