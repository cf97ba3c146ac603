package com.qw.android.activity.selector;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Once a property's text is laid out: text of three lines or less hides its "more" row; longer text
 * keeps its whole content in the tag (which "more" shows) and is cut to three lines.
 */
public class ExpandLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final SymptomDetailActivity activity;
	private final TextView textView;
	private final RelativeLayout moreButtonLayout;

	public ExpandLayoutListener(SymptomDetailActivity activity, TextView textView, RelativeLayout moreButtonLayout) {
		this.activity = activity;
		this.textView = textView;
		this.moreButtonLayout = moreButtonLayout;
	}

	@Override
	public void onGlobalLayout() {
		if (textView.getLayout() == null) {
			return;
		}
		textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		if (textView.getLineCount() <= 3) {
			moreButtonLayout.setVisibility(View.GONE);
			return;
		}
		textView.setTag(textView.getText().toString());
		int end = textView.getLayout().getLineEnd(2);
		textView.setText(textView.getText().subSequence(0, Math.max(0, end - 3)) + "...");
		textView.setMaxLines(3);
	}
}
