/*
 * Pages one health scheme into tabs whose number comes from the titles given by setTitles.
 * Position 0 builds the medicine catalog fragment and every other position builds the knowledge
 * fragment. Each fragment gets its own copy of the bundle set through setExtra, which must be set
 * before the pages are created.
 */
package com.android.medicine.activity.quickCheck.scheme;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The tabs of one health scheme (FG_HealthScheme): 0 its medicines (FG_PreparedDrugCatalog), 1 its
 * knowledge articles (FG_PreparedKnowledge). Both get the screen's extras ("id", "name").
 */
public class AD_HealthScheme extends FragmentPagerAdapter {

	/**
	 * Starts empty, so the pager shows no pages until setTitles gives it titles.
	 */
	private String[] titles = new String[]{};
	private Bundle extra;

	public AD_HealthScheme(Context context, FragmentManager fm) {
		super(fm);
	}

	public void setTitles(String[] titles) {
		// A null array is ignored and the current titles stay.
		if (titles != null) {
			this.titles = titles;
			notifyDataSetChanged();
		}
	}

	public void setExtra(Bundle extra) {
		this.extra = extra;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment;
		// Only position 0 is the catalog. With three titles, positions 1 and 2 would both be
		// knowledge pages.
		if (position == 0) {
			fragment = new FG_PreparedDrugCatalog_();
		} else {
			fragment = new FG_PreparedKnowledge_();
		}
		// Each fragment gets a fresh Bundle, a copy of extra or an empty one, so one fragment's
		// arguments never alias another's.
		fragment.setArguments(extra == null ? new Bundle() : new Bundle(extra));
		return fragment;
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
