package com.android.medicine.activity.pharmacies;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The tabs of a pharmacy (FG_PharmacyContent), in the order its page statistics count them:
 * 0 首页 (FG_PharmacyHomepage), 1 商品 (FG_PharmacyDrug), 2 药房 (FG_PharmacyDetail_OPen). Each page
 * gets the screen's extras ("group_id" is the pharmacy).
 */
public class AD_PharmacyContent extends FragmentPagerAdapter {

	private String[] titles = new String[]{};
	private Bundle extra;

	public AD_PharmacyContent(Context context, FragmentManager fm) {
		super(fm);
	}

	public void setTitles(String[] titles) {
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
		if (position == 0) {
			fragment = new FG_PharmacyHomepage_();
		} else if (position == 1) {
			fragment = FG_PharmacyDrug.getInstance();
		} else {
			fragment = new FG_PharmacyDetail_OPen_();
		}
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
