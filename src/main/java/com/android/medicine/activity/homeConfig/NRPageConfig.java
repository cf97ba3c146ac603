/*
 * Supplies the five-tab home layout for content page types 1 and 2. It provides a fragment per
 * tab, tag and label strings from the tab_fragment_NR array, and tab background drawables loaded
 * from application resources.
 */
package com.android.medicine.activity.homeConfig;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.android.application.MApplication;
import com.android.medicine.activity.FG_Middel_Tab_Guide_;
import com.android.medicine.activity.contentMime.FG_NrMe_;
import com.android.medicine.activity.forum.FG_Forum;
import com.android.medicine.activity.healthInfo.newhealthyinfo.FG_NewHealthyInfo;
import com.android.medicine.activity.quickCheck.discover.FG_Found_;
import com.qw.android.R;

public class NRPageConfig implements IHomePageConfig {

	/**
	 * Size of the drawable array returned by fragmentTabsBg.
	 */
	private int tabLengths = 5;

	/**
	 * Taken from the application context at construction, so this config works without an
	 * activity.
	 */
	private Resources resources;

	public NRPageConfig() {
		resources = MApplication.getContext().getResources();
	}

	/**
	 * Builds new fragments on every call, so callers always get fresh instances; index 2 holds the
	 * guide fragment used as the middle option.
	 */
	@Override
	public Fragment[] createFragments() {
		Fragment fgWenzheng_ = new FG_NewHealthyInfo();
		Fragment fgQuickCheck_ = new FG_Forum();
		Fragment fgMiddleOption_ = new FG_Middel_Tab_Guide_();//这里是中间的选项
		Fragment fgFound = new FG_Found_();
		Fragment fgMe = new FG_NrMe_();
		Fragment[] fragments = { fgWenzheng_, fgQuickCheck_, fgMiddleOption_,
				fgFound, fgMe };
		return fragments;
	}
	
	@Override
	public String[] fragmentTags() {
		return resources.getStringArray(R.array.tab_fragment_NR);
	}
	
	/**
	 * Labels reuse the tag array, so tags and labels are the same strings.
	 */
	@Override
	public String[] fragmentTagsTxt() {
		return fragmentTags();
	}
	

	@Override
	public Drawable[] fragmentTabsBg() {
		// Each drawable gets bounds at its minimum size, because a drawable with empty bounds
		// draws nothing.
		Drawable[] drawables = new Drawable[tabLengths];
		drawables[0] = resources.getDrawable(R.drawable.ac_main_tab00_bg);
		drawables[0].setBounds(0, 0, drawables[0].getMinimumWidth(), drawables[0].getMinimumHeight());

		drawables[1] = resources.getDrawable(R.drawable.ac_main_tab11_bg);
		drawables[1].setBounds(0, 0, drawables[1].getMinimumWidth(), drawables[1].getMinimumHeight());

		drawables[2] = resources.getDrawable(R.drawable.ac_main_tab22_bg);
		drawables[2].setBounds(0, 0, drawables[2].getMinimumWidth(), drawables[2].getMinimumHeight());

		drawables[3] = resources.getDrawable(R.drawable.ac_main_tab33_bg);
		drawables[3].setBounds(0, 0, drawables[3].getMinimumWidth(), drawables[3].getMinimumHeight());
		return drawables;
	}

}
