/*
 * Back-button listener of the health indicator detail screen; all of its behaviour comes from
 * BackClickListener.
 */
package com.qw.android.activity.selector;

import com.qw.android.activity.home.BackClickListener;

/** Leaves the indicator page. */
public class BackButtonClickListener extends BackClickListener {
	public BackButtonClickListener(HealthIndicatorDetailActivity activity) {
		super(activity);
	}
}
