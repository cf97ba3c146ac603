/*
 * Supplies the five-tab home layout for page types other than 1 and 2, as chosen by
 * PageConfigProxy. It provides fragments, tags and labels from the tab_fragment_YX array, and one
 * background drawable per tab.
 */
package com.android.medicine.activity.homeConfig;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.android.application.MApplication;
import com.android.medicine.activity.forum.FG_Forum;
import com.android.medicine.activity.home.FG_Main;
import com.android.medicine.activity.membercenter.FG_MemberCenter_;
import com.android.medicine.activity.my.FG_AboutMe_;
import com.android.medicine.activity.shoppingCard.FG_ShoppingCartRoot;
import com.qw.android.R;

public class YXPageConfig implements IHomePageConfig {

    /**
     * Array size for fragmentTabsBg; all five slots are filled.
     */
    private int tabLengths = 5;
    private Resources resources;
    /**
     * Passed on to the first tab's fragment through FG_Main.newInstance.
     */
    private int pageType;


    public YXPageConfig(int pageType) {
        this.pageType = pageType;
        resources = MApplication.getContext().getResources();
    }


    /**
     * Creates new fragments on every call; only the first tab depends on pageType, and the other
     * four are the same for every type.
     */
    @Override
    public Fragment[] createFragments() {

        Fragment fgShopping = new FG_ShoppingCartRoot();
        Fragment fgMemberCenter = new FG_MemberCenter_();
        Fragment fgNRContain = new FG_Forum();
        Fragment fgMeContain = new FG_AboutMe_();
        Fragment[] fragments = {FG_Main.newInstance(pageType), fgMemberCenter, fgNRContain, fgShopping, fgMeContain};

        return fragments;

    }

    @Override
    public String[] fragmentTags() {
        return resources.getStringArray(R.array.tab_fragment_YX);
    }

    /**
     * tab标题
     *
     * @return
     */
    @Override
    public String[] fragmentTagsTxt() {
        // Returns the same array as fragmentTags, so tab labels equal the tags.
        return fragmentTags();
    }

    @Override
    public Drawable[] fragmentTabsBg() {
        // Each drawable is bounded to its minimum size, since a drawable with empty bounds draws
        // nothing; index 2 uses the middle tab image.
        Drawable[] drawables = new Drawable[tabLengths];
        drawables[0] = resources.getDrawable(R.drawable.ac_main_tab0_bg);
        drawables[0].setBounds(0, 0, drawables[0].getMinimumWidth(), drawables[0].getMinimumHeight());

        drawables[1] = resources.getDrawable(R.drawable.ac_main_tab1_bg);
        drawables[1].setBounds(0, 0, drawables[1].getMinimumWidth(), drawables[1].getMinimumHeight());

        drawables[2] = resources.getDrawable(R.drawable.ac_main_tab_middle);
        drawables[2].setBounds(0, 0, drawables[2].getMinimumWidth(), drawables[2].getMinimumHeight());

        drawables[3] = resources.getDrawable(R.drawable.ac_main_tab2_bg);
        drawables[3].setBounds(0, 0, drawables[3].getMinimumWidth(), drawables[3].getMinimumHeight());

        drawables[4] = resources.getDrawable(R.drawable.ac_main_tab3_bg);
        drawables[4].setBounds(0, 0, drawables[4].getMinimumWidth(), drawables[4].getMinimumHeight());

        return drawables;
    }



}
