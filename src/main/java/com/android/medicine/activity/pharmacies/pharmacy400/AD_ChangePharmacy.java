/*
 * Supplies the pages of the pharmacy-switching pager: positions 0, 1 and 2 create
 * FG_ChainPharmacy, FG_MyAttentionPharmacy and FG_NearbyPharmacy instances, each given the Bundle
 * set through setExtra.
 */
package com.android.medicine.activity.pharmacies.pharmacy400;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.android.medicine.activity.my.attentionpharmacy.FG_MyAttentionPharmacy;

public class AD_ChangePharmacy extends FragmentPagerAdapter {
	private String[] arrays_title;
	private Bundle mBundle;

	public AD_ChangePharmacy(FragmentActivity context, FragmentManager fm) {
		super(fm);

	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		// All three pages receive the same Bundle object; positions 1 and 2 first add isTab=true
		// to it, and any other position yields null, so the page count must not exceed three.
		if (position == 0) {
			fragment = FG_ChainPharmacy.getInstance();
			fragment.setArguments(mBundle);
		} else if (position == 1) {
			fragment = FG_MyAttentionPharmacy.getInstance();
			mBundle.putBoolean("isTab", true);
			fragment.setArguments(mBundle);
		} else if (position == 2) {
			mBundle.putBoolean("isTab", true);
			fragment = FG_NearbyPharmacy.getInstance();
			fragment.setArguments(mBundle);
		}

		return fragment;
	}

	@Override
	public int getCount() {
		// The page count comes only from the titles, so setTitles must be called before the pager
		// asks for it.
		return arrays_title.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return arrays_title[position];
	}

	public void setTitles(String[] arrays_title) {
		this.arrays_title = arrays_title;

	}

	public void setExtra(Bundle bundle) {
		this.mBundle = bundle;
	}

}
