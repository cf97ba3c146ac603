/*
 * Supplies a ViewPager with one problem-list page per category. setDatas replaces the category
 * list, which getCount and getPageTitle read by position. getItem builds a FG_ProblemList_
 * carrying the category's classId the first time that id is asked for, and caches it so later
 * requests return the same instance.
 */
package com.android.medicine.activity.home.commonask;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.android.medicine.bean.home.commonaskdetail.BN_CategoriesBodyList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 常问
 */
public class AD_FG_CommonAsk_FG extends FragmentPagerAdapter {

	private List<BN_CategoriesBodyList> commonAskCategoriesBodies = new ArrayList<BN_CategoriesBodyList>();
	/**
	 * Page cache keyed by classId; two categories with the same classId share one fragment.
	 */
	private HashMap<String, Fragment> fragments = new HashMap<String, Fragment>();


	/**
	 * A null list is ignored. Otherwise the contents are copied into the adapter's own list, so an
	 * empty list removes every page.
	 */
	public void setDatas(List<BN_CategoriesBodyList> commonAskCategoriesBodies) {
		if (null != commonAskCategoriesBodies) {
			this.commonAskCategoriesBodies.clear();
			this.commonAskCategoriesBodies.addAll(commonAskCategoriesBodies);
			notifyDataSetChanged();
		}
	}

	public AD_FG_CommonAsk_FG(FragmentActivity ac, FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// The position must lie within the current category list, or get throws.
		String categoriesId = commonAskCategoriesBodies.get(position)
				.getClassId();
		Fragment fragment = fragments.get(categoriesId);
		if (fragment == null) {
			fragment = new FG_ProblemList_();
			Bundle b = new Bundle();
			b.putString("classId", categoriesId);
			fragment.setArguments(b);
			fragments.put(categoriesId, fragment);
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return commonAskCategoriesBodies.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return commonAskCategoriesBodies.get(position).getName();
	}

}
