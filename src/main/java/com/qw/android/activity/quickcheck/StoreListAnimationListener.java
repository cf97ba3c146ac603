/*
 * Animation callback for the pharmacy map. Only the end matters: hiding the list there lets the
 * whole slide-out play while the list is still visible.
 */
package com.qw.android.activity.quickcheck;

import android.view.View;
import android.view.animation.Animation;

/** Hides the pharmacy list once it has slid out. */
public class StoreListAnimationListener implements Animation.AnimationListener {
	private final PharmacyMapActivity activity;

	public StoreListAnimationListener(PharmacyMapActivity activity) {
		this.activity = activity;
	}

	/**
	 * Start and repeat need no action.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.storeListLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
