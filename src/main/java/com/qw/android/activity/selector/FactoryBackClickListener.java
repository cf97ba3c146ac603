/*
 * Adds nothing to BackClickListener; it only binds that behaviour to the factory detail screen.
 */
package com.qw.android.activity.selector;

import com.qw.android.activity.home.BackClickListener;

/** Leaves the factory's detail. */
public class FactoryBackClickListener extends BackClickListener {
	public FactoryBackClickListener(FactoryDetailActivity activity) {
		super(activity);
	}
}
