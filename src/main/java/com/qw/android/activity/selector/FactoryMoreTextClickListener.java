package com.qw.android.activity.selector;

import android.view.View;

import com.qw.android.R;

/** "More" shows the factory's whole profile; tapped again it folds it back to three lines. */
public class FactoryMoreTextClickListener implements View.OnClickListener {
	private final FactoryDetailActivity activity;

	public FactoryMoreTextClickListener(FactoryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean folded = "更多".equals(activity.moreText.getText().toString());
		activity.contentText.setMaxLines(folded ? 100 : 3);
		activity.moreText.setText(folded ? "收起" : "更多");
		activity.moreImage.setImageResource(folded ? R.drawable.more_text_up : R.drawable.more_text);
	}
}
