package com.android.medicine.activity.my.mypackage;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The gift package tabs of FG_MyPackage: one FG_MypackagePage per title. The title picks the
 * packages the page asks for ("待拆开", "已拆开", "已过期"), so R.array.my_package holds those.
 */
public class AD_MyPackage extends FragmentPagerAdapter {

	private String[] titles = new String[]{};

	public AD_MyPackage(Context context, FragmentManager fm) {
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
		return FG_MypackagePage.newInstance(titles[position]);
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
