package com.qw.android.activity.store;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/** Once the pharmacy's introduction is laid out, it is folded to two lines, or its "more" row hides. */
public class IntroLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final PharmacyDetailActivity activity;

	public IntroLayoutListener(PharmacyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		if (fold(activity.introductionText, activity.introductionMoreLayout)) {
			activity.introductionText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}

	/**
	 * Text of two lines or less hides its "more" row; longer text keeps all of it in the tag (which
	 * "more" shows) and is cut to two lines ending in "...". False while the text is not laid out.
	 */
	static boolean fold(TextView text, View more) {
		if (text.getLayout() == null || text.getText().length() == 0) {
			return false;
		}
		if (text.getTag() != null) {
			return true;
		}
		if (text.getLineCount() <= 2) {
			more.setVisibility(View.GONE);
			return true;
		}
		text.setTag(text.getText().toString());
		int end = text.getLayout().getLineEnd(1);
		text.setText(text.getText().subSequence(0, Math.max(0, end - 3)) + "...");
		more.setVisibility(View.VISIBLE);
		return true;
	}
}
