/*
 * Pager adapter for the two disease tabs. Page 0 is FG_Disease_Common_TwoList and every other page
 * is FG_Disease_Wiki. The page count is taken from the number of titles set through setTitles.
 */
package com.android.medicine.activity.quickCheck.disease;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class AD_FG_Disease_FG extends FragmentPagerAdapter {
	protected String[] fragmentTitles;

	public AD_FG_Disease_FG(FragmentActivity ac, FragmentManager fm) {
		super(fm);
		// An empty title array gives a page count of 0 until setTitles is called.
		fragmentTitles = new String[] {};
	}

	public void setTitles(String[] fragmentTitles) {
		if (null != fragmentTitles) {
			this.fragmentTitles = fragmentTitles;
			notifyDataSetChanged();
		}
	}

	@Override
	public Fragment getItem(int position) {
		return position == 0 ? FG_Disease_Common_TwoList.newInstance()
				: FG_Disease_Wiki.newInstance();
	}

	@Override
	public int getCount() {
		return fragmentTitles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo wraps the index onto the titles. With 2 titles, position 3 gets title 1.
		return fragmentTitles[position % fragmentTitles.length];
	}

}
