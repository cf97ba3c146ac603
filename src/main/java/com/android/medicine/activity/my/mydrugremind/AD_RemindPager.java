package com.android.medicine.activity.my.mydrugremind;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * The reminder tabs of FG_UseProRemind: one tab per person the reminders are for, each a
 * FG_RemindList of that person. The titles change when reminders are added or deleted, so the pages
 * are rebuilt on every change.
 */
public class AD_RemindPager extends FragmentStatePagerAdapter {

	private String[] titles = new String[]{};

	public AD_RemindPager(Context context, FragmentManager fm) {
		super(fm);
	}

	public void setTitles(String[] titles) {
		if (titles != null) {
			this.titles = titles;
		}
	}

	@Override
	public Fragment getItem(int position) {
		return FG_RemindList.newInstance(titles[position]);
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
