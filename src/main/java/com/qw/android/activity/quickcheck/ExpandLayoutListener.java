package com.qw.android.activity.quickcheck;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Once a property's text has its layout: text longer than three lines keeps its whole text in the
 * tag and shows three lines with the "更多" row; shorter text hides that row.
 */
public class ExpandLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final SymptomDetailActivity activity;
	private final TextView content;
	private final RelativeLayout descriptionLayout;

	public ExpandLayoutListener(SymptomDetailActivity activity, TextView content, RelativeLayout descriptionLayout) {
		this.activity = activity;
		this.content = content;
		this.descriptionLayout = descriptionLayout;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		if (content.getLayout() == null) {
			return;
		}
		content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		if (content.getLineCount() <= 3) {
			descriptionLayout.setVisibility(View.GONE);
			return;
		}
		content.setTag(content.getText().toString());
		int end = content.getLayout().getLineEnd(2);
		content.setText(content.getText().subSequence(0, Math.max(0, end - 3)) + "...");
		content.setMaxLines(3);
		descriptionLayout.setVisibility(View.VISIBLE);
	}
}
