/*
 * Supplies the pages of a view pager. Position 0 gets a new FG_Symptom_Human and every other
 * position a new FG_Symptom_Wiki. The page count and the titles come from the array set through
 * setTitles.
 */
package com.android.medicine.activity.quickCheck.symptom;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class AD_FG_Sympton_FG extends FragmentPagerAdapter {
    protected String[] fragmentTitles = {};	
	
    public AD_FG_Sympton_FG(FragmentActivity ac, FragmentManager fm) {
        super(fm);        
    }
    
    public void setTitles(String[] fragmentTitles) {
    	if(fragmentTitles != null) {
    		// Calling notifyDataSetChanged after the swap makes the pager pick up the new page
    		// count.
    		this.fragmentTitles = fragmentTitles;
    		notifyDataSetChanged();
    	}    	
    }

    @Override
    public Fragment getItem(int position) {
        Fragment frg;
        if(position == 0) {
        	frg = FG_Symptom_Human.newInstance();
        } else {
        	frg = FG_Symptom_Wiki.newInstance();
        }
        return frg;
    }

    @Override
    public int getCount() {
        return fragmentTitles.length;
    }
    
    @Override
	public CharSequence getPageTitle(int position) {
		// The modulo wraps a position back into the title array. With two titles, position 3 gives
		// title 1.
		return fragmentTitles[position % fragmentTitles.length];
	}
}
