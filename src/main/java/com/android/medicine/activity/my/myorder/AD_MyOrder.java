package com.android.medicine.activity.my.myorder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The order tabs of FG_MyOrder: one FG_OrderPage per title. The title picks the orders the page
 * asks for (R.string.str_all, str_unfinished, str_unconment), so R.array.my_order holds those.
 */
public class AD_MyOrder extends FragmentPagerAdapter {

	private String[] titles = new String[]{};

	public AD_MyOrder(Context context, FragmentManager fm) {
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
		return FG_OrderPage.newInstance(titles[position]);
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
