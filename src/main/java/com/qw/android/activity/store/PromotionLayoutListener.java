package com.qw.android.activity.store;

import android.view.ViewTreeObserver;

/** Once the pharmacy's promotion is laid out, it is folded to two lines, or its "more" row hides. */
public class PromotionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final PharmacyDetailActivity activity;

	public PromotionLayoutListener(PharmacyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		if (IntroLayoutListener.fold(activity.promotionText, activity.promotionMoreLayout)) {
			activity.promotionText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
}
