/*
 * Pages the coupon tabs. The titles from setTitles give the tab count and labels, while getItem
 * hands each page only its position, so the page itself decides what it shows.
 */
package com.android.medicine.activity.my.coupon;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The coupon tabs of FG_Coupon: tab i is a FG_CouponPage with "index" i (0 unused, 1 used, 2
 * expired).
 */
public class AD_Coupon extends FragmentPagerAdapter {

	/**
	 * Starts empty, so the pager shows no tabs until setTitles. A null array is ignored and the
	 * previous titles stay.
	 */
	private String[] titles = new String[]{};

	public AD_Coupon(Context context, FragmentManager fm) {
		super(fm);
	}

	public void setTitles(String[] titles) {
		if (titles != null) {
			this.titles = titles;
			notifyDataSetChanged();
		}
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new FG_CouponPage_();
		Bundle b = new Bundle();
		b.putInt("index", position);
		fragment.setArguments(b);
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
