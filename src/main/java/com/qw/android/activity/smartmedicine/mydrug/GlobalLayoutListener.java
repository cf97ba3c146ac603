/*
 * Resizes a pager to the height of its first page once layout has run, measuring that page with
 * the specs given at construction.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/** Once laid out, the pager of similar drugs takes the height its first page needs. */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final DrugDetailActivity activity;
	private final int widthSpec;
	private final int heightSpec;

	public GlobalLayoutListener(DrugDetailActivity activity, int widthSpec, int heightSpec) {
		this.activity = activity;
		this.widthSpec = widthSpec;
		this.heightSpec = heightSpec;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onGlobalLayout() {
		// Removed first so it runs only once, because the new layout params below start another
		// layout pass that would call it again.
		activity.pager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		// With no page yet, the pager keeps its current height.
		if (activity.pager.getChildCount() == 0) {
			return;
		}
		View page = activity.pager.getChildAt(0);
		page.measure(widthSpec, heightSpec);
		ViewGroup.LayoutParams params = activity.pager.getLayoutParams();
		// The pager takes the first page's height for every page.
		params.height = page.getMeasuredHeight();
		activity.pager.setLayoutParams(params);
	}
}
