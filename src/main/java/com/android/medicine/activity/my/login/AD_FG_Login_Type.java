/*
 * Pager adapter for the login screen that supplies the page titles and builds each login page
 * fragment. Page 0 is always the password login fragment, and any other page is a
 * verification-code login fragment chosen by a stored setting. Every fragment gets the fgName and
 * fgTitle passed to the constructor as arguments.
 */
package com.android.medicine.activity.my.login;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.android.medicineCommon.utils.Utils_SharedPreferences;

public class AD_FG_Login_Type extends FragmentPagerAdapter {

    public Context context;

    /**
     * Empty until setTitles is called, and getCount returns its length, so the pager shows no
     * pages before then.
     */
    protected String[] fragmentTitles;

    String fgName;
    String fgTitle;

    public Utils_SharedPreferences sp_scoreRule;

    public AD_FG_Login_Type(Context context, FragmentManager fm, String fgName, String fgTitle) {
        super(fm);
        this.context = context;
        this.fragmentTitles = new String[]{};

        this.fgName = fgName;
        this.fgTitle = fgTitle;
    }

    public void setTitles(String[] fragmentTitles) {
        // A null array is ignored and the previous titles stay; notifyDataSetChanged makes the
        // pager read getCount again.
        if (fragmentTitles != null) {
            this.fragmentTitles = fragmentTitles;
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment;
        Bundle mBundle = new Bundle();
        mBundle.putString("fgName", fgName);
        mBundle.putString("fgTitle", fgTitle);
        if (i == 0) {
            fragment = new FG_Login_Password_();
        } else {
            sp_scoreRule = new Utils_SharedPreferences(context, "scorerule");
            // A SHOWPICCODE value of 1 selects the variant without a picture code; the default 2,
            // used when the key is missing, selects the picture-code variant.
            if(sp_scoreRule.getInt("SHOWPICCODE",2) == 1){//不显示图形验证码
                fragment = new FG_Login_VerificationNoPicCode_();
            }else{
                fragment = new FG_Login_Verification_();
            }
        }
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragmentTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentTitles[position % fragmentTitles.length];
    }
}
