package com.qw.android.activity.drugmanager;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Before a record's remark is first drawn: a short remark hides its "more" row, a long one is folded to two lines. */
public class TextSizeDecreaseListener implements ViewTreeObserver.OnPreDrawListener {
	private final TextView remark;
	private final LinearLayout moreLayout;

	public TextSizeDecreaseListener(DrugHistoryActivity.DrugRecordAdapter adapter, TextView remark, LinearLayout moreLayout) {
		this.remark = remark;
		this.moreLayout = moreLayout;
	}

	@Override
	public boolean onPreDraw() {
		remark.getViewTreeObserver().removeOnPreDrawListener(this);
		if (remark.getLineCount() <= TextSizeIncreaseListener.FOLDED_LINES) {
			moreLayout.setVisibility(View.GONE);
		} else {
			remark.setMaxLines(TextSizeIncreaseListener.FOLDED_LINES);
		}
		return true;
	}
}
