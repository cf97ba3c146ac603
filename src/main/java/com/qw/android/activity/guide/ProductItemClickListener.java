/*
 * Shrinks the detail text by one step through LoadRunnable's shared stepping.
 */
package com.qw.android.activity.guide;

import android.view.View;

/** Smaller detail text (fontSizeLevel down to -2). */
public class ProductItemClickListener implements View.OnClickListener {
	private final HealthGuideDetailActivity activity;

	public ProductItemClickListener(HealthGuideDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// At level -2 a step of -1 is ignored; otherwise title and content each shrink by 2sp.
		LoadRunnable.resize(activity, -1);
	}
}
