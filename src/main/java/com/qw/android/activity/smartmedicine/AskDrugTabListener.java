/*
 * One listener per tab index. It only moves the pager and leaves highlighting and loading to the
 * pager's page-change listener, such as AskDrugPageListener.
 */
package com.qw.android.activity.smartmedicine;

import android.view.View;

/** A tapped tab shows its page. */
public class AskDrugTabListener implements View.OnClickListener {
	private final AskDrugActivity activity;
	private final int index;

	public AskDrugTabListener(AskDrugActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(index);
	}
}
