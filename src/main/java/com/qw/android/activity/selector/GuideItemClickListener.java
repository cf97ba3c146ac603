/*
 * Adds nothing to BackClickListener; it only binds that behaviour to the indicator list screen.
 */
package com.qw.android.activity.selector;

import com.qw.android.activity.home.BackClickListener;

/** Leaves the indicator list. */
public class GuideItemClickListener extends BackClickListener {
	public GuideItemClickListener(HealthIndicatorActivity activity) {
		super(activity);
	}
}
