/*
 * Hands the pager views built in advance, so no page is inflated here and the page count is the
 * list's size.
 */
package com.qw.android.adapter;

import java.util.List;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** A pager over ready-made page views. */
public class MyViewPagerAdapter extends PagerAdapter {
	protected final List<View> pages;

	public MyViewPagerAdapter(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pages.get(position);
		// A page still attached to a parent is not added again, since a view may have only one
		// parent.
		if (page.getParent() == null) {
			container.addView(page);
		}
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
