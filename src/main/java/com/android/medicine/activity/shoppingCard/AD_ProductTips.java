/*
 * Pages through product taboo tips, one FG_ProductTip fragment per entry, each given its index and
 * the total count. setData swaps in a new list and refreshes the pager; until it is called, the
 * empty list yields no pages.
 */
package com.android.medicine.activity.shoppingCard;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.android.medicine.bean.shoppingcar.BN_ProductTaboo;

import java.util.ArrayList;
import java.util.List;

public class AD_ProductTips extends FragmentStatePagerAdapter {
	List<BN_ProductTaboo> tips = new ArrayList<BN_ProductTaboo>();

	public AD_ProductTips(FragmentManager fm) {
		super(fm);
	}

	public void setData(List<BN_ProductTaboo> tips) {
		this.tips = tips;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int i) {
		return FG_ProductTip.newInstance(i, tips.size(), tips.get(i));
	}

	@Override
	public int getCount() {
		return tips.size();
	}
}
