/*
 * Keeps the ask-drug tabs in step with the pager. Each selection sets currentTab, which
 * AskDrugPageLoader reads when it is built, and recolours every tab.
 */
package com.qw.android.activity.smartmedicine;

import android.support.v4.view.ViewPager;

import com.qw.android.R;

/** A shown page highlights its tab and loads its first questions once. */
public class AskDrugPageListener implements ViewPager.OnPageChangeListener {
	private final AskDrugActivity activity;

	public AskDrugPageListener(AskDrugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentTab = position;
		for (int i = 0; i < activity.tabViews.length; i++) {
			activity.tabViews[i].setTextColor(activity.getResources().getColor(
					i == position ? R.color.green : R.color.second_text_color));
			activity.tabViews[i].setBackgroundResource(i == position ? R.drawable.tabfoc2 : R.drawable.tabno2);
		}
		// AskDrugHandler clears pageReady for a tab when that tab's page arrives, so a tab that is
		// already filled shows no loading dialog.
		if (activity.pageReady[position]) {
			activity.showLoadingDialog();
		}
		activity.onTabChanged(position);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
