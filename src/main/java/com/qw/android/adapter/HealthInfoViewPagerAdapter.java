/*
 * Serves the given fragments to the fragment manager by position. It also lets callers hook page
 * changes on the pager it was built for.
 */
package com.qw.android.adapter;

import java.util.List;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/** The health-info channels: one fragment per channel page. */
public class HealthInfoViewPagerAdapter extends FragmentPagerAdapter {
	private final ViewPager pager;
	private final List<Fragment> fragments;

	public HealthInfoViewPagerAdapter(FragmentManager manager, ViewPager pager, List<Fragment> fragments) {
		super(manager);
		this.pager = pager;
		this.fragments = fragments;
	}

	/** Listens to the pager's page changes. */
	public void setPageListener(ViewPager.OnPageChangeListener listener) {
		// The listener is added, not replaced, so each call stacks another listener on the pager.
		pager.addOnPageChangeListener(listener);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
