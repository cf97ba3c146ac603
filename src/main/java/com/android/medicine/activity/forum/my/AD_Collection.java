package com.android.medicine.activity.forum.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The collection tabs of FG_MyCollection: each tab is a FG_MyCollectionPage whose "index" names
 * the list by the tab's title (0 商品, 1 药房, 2 资讯, 3 帖子); a title not among these uses its
 * position.
 */
public class AD_Collection extends FragmentPagerAdapter {

	public static final String[] PAGE_TITLES = {"商品", "药房", "资讯", "帖子"};

	private String[] titles = new String[]{};
	private final List<FG_MyCollectionPage> pages = new ArrayList<FG_MyCollectionPage>();

	public AD_Collection(FragmentManager fm) {
		super(fm);
	}

	public void setTitles(String[] titles) {
		if (titles != null) {
			this.titles = titles;
			notifyDataSetChanged();
		}
	}

	/** The list index of a tab title. */
	static int indexOf(String title, int position) {
		for (int i = 0; i < PAGE_TITLES.length; i++) {
			if (PAGE_TITLES[i].equals(title)) {
				return i;
			}
		}
		return position;
	}

	@Override
	public Fragment getItem(int position) {
		FG_MyCollectionPage fragment = new FG_MyCollectionPage_();
		Bundle b = new Bundle();
		b.putInt("index", indexOf(titles[position], position));
		fragment.setArguments(b);
		pages.add(fragment);
		return fragment;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object item = super.instantiateItem(container, position);
		if (item instanceof FG_MyCollectionPage && !pages.contains(item)) {
			pages.add((FG_MyCollectionPage) item);
		}
		return item;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	/** Scrolls the shown lists back to their first row. */
	public void scrollToTop() {
		for (FG_MyCollectionPage page : pages) {
			if (page.getView() != null) {
				page.onCenterEvent();
			}
		}
	}
}
