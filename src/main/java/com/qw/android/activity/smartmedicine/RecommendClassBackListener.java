/*
 * Back button of the recommended-classes screen, reusing the shared back behaviour.
 */
package com.qw.android.activity.smartmedicine;

import com.qw.android.activity.BackClickListener;

public class RecommendClassBackListener extends BackClickListener {

	public RecommendClassBackListener(RecommendBigClassActivity activity) {
		super(activity);
	}
}
