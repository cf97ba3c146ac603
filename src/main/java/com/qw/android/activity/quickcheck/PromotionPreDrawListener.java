package com.qw.android.activity.quickcheck;

import android.view.ViewTreeObserver;

import com.qw.android.util.ImagePathUtil;

/** Once the promotion text is measured: keeps its full line count for "more" and folds it to two lines. */
public class PromotionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	private final PharmacyDetailActivity activity;

	public PromotionPreDrawListener(PharmacyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		int lines = ImagePathUtil.getLineCount(activity.promotionMsgText);
		if (lines == 0) {
			return true;
		}
		activity.promotionMsgText.getViewTreeObserver().removeOnPreDrawListener(this);
		activity.expandedMaxLines = lines;
		activity.promotionMsgText.setMaxLines(activity.collapsedMaxLines);
		return true;
	}
}
