/*
 * Pager adapter for the collection screen's tabs, holding one fragment per title in the same
 * order. setTitles must run before the pager calls getCount or getPageTitle, because both read the
 * title array, which stays null until then. Tabs titled 专题 or 专刊 open a web page with no title
 * bar, and every other tab gets a native collection page that is told its tab index.
 */
package com.android.medicine.activity.my.collection;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.utils.FinalData;

import java.util.ArrayList;
import java.util.List;

public class AD_MyCollection extends FragmentPagerAdapter {
    private Context context;
    /**
     * Filled only by setTitles, so fragment n here belongs to title n.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private String[] arrays_title;

    public AD_MyCollection(FragmentActivity context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return arrays_title.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return arrays_title[position];
    }

    public void setTitles(String[] arrays_title) {
        this.arrays_title = arrays_title;
        int count = arrays_title.length;
        Fragment fragment = null;
        for (int i=0; i < count; i++) {
            // Titles are matched by exact string, so the resource array must use these exact words
            // for the web tabs.
            if (arrays_title[i].equals("专题")) {//我的专题收藏
                FG_WebviewPage fg_webviewPage = new FG_WebviewPage();
                Bundle bundle = FG_WebviewPage.createNoTitleBundle(FinalData.BASE_URL_SHARE_NEW+"app/html/v2.2.0/my_topics.html","");
                bundle.putInt("pageType", -16);
                fg_webviewPage.setArguments(bundle);
                fragment = fg_webviewPage;
            }else if(arrays_title[i].equals("专刊")){
                //我的专刊收藏
                FG_WebviewPage fg_webviewPage = new FG_WebviewPage();
                Bundle bundle = FG_WebviewPage.createNoTitleBundle(FinalData.BASE_URL_SHARE_NEW+"app/html/v2.2.0/my_specialTopic.html","");
                bundle.putInt("pageType", -16);
                fg_webviewPage.setArguments(bundle);
                fragment = fg_webviewPage;
            }else{
                Bundle mBundle = new Bundle();
                // index is the tab position counted over all titles, web tabs included: for titles
                // [A, 专题, B], the page for B gets index 2.
                mBundle.putInt("index", i);
                fragment = new FG_MyCollectionPage_();
                fragment.setArguments(mBundle);
            }
            fragmentList.add(fragment);
        }

    }


}
