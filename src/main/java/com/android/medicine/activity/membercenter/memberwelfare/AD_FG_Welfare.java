/*
 * Pager adapter for the member-welfare tabs. The page count comes from the title array, and each
 * position maps to a fixed fragment class, so titles and getItem positions must stay in the same
 * order.
 */
package com.android.medicine.activity.membercenter.memberwelfare;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class AD_FG_Welfare extends FragmentPagerAdapter {
    /**
     * Starts empty, so the pager has no pages until setTitles supplies titles.
     */
    protected String[] fragmentTitles = {};

    public AD_FG_Welfare(FragmentActivity ac, FragmentManager fm) {
        super(fm);
    }

    public void setTitles(String[] fragmentTitles) {
        // A null array is ignored and the previous titles stay. A new array triggers
        // notifyDataSetChanged so the pager re-reads getCount.
        if (fragmentTitles != null) {
            this.fragmentTitles = fragmentTitles;
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return FG_Welfare_Sryl.newInstance();
        } else if (position == 1) {
            return FG_Welfare_Wsyl.newInstance();
        } else if (position == 2) {
            return FG_Welfare_Bytq.newInstance();
        } else if (position == 3) {
            return FG_Welfare_Yhyl.newInstance();
        } else if (position == 4) {
            return FG_Welfare_Jfjs.newInstance();
        } else {
            // Every position from 5 upward falls through to this fragment.
            return FG_Welfare_Hyzk.newInstance();
        }
    }

    @Override
    public int getCount() {
        return fragmentTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside the array; with six titles, position 8 reads title 2.
        return fragmentTitles[position % fragmentTitles.length];
    }
}
