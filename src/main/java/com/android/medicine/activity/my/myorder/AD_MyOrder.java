package com.android.medicine.activity.my.myorder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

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

	private int pendingPosition;
	private Object pendingPrimary;

	/**
	 * A page learns that it is shown (setUserVisibleHint, which makes FG_OrderPage load its
	 * orders) only once it is attached: the pager names the primary page before finishUpdate
	 * commits the pages it has just added, so for such a page the call waits until then.
	 */
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		if (((Fragment) object).isAdded()) {
			pendingPrimary = null;
			super.setPrimaryItem(container, position, object);
		} else {
			pendingPosition = position;
			pendingPrimary = object;
		}
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
		Object primary = pendingPrimary;
		if (primary != null && ((Fragment) primary).isAdded()) {
			pendingPrimary = null;
			super.setPrimaryItem(container, pendingPosition, primary);
		}
	}
}
