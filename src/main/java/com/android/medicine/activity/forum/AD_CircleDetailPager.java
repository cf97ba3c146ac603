package com.android.medicine.activity.forum;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The tabs of a circle's detail page: the given pages under the given titles, in the same order.
 * The screen reaches its pages through getItem(position).
 */
public class AD_CircleDetailPager extends FragmentPagerAdapter {

	private final String[] titles;
	private final Fragment[] fragments;

	public AD_CircleDetailPager(FragmentManager fm, String[] titles, Fragment[] fragments) {
		super(fm);
		this.titles = titles;
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments[position];
	}

	@Override
	public int getCount() {
		return Math.min(titles.length, fragments.length);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
