/*
 * Shows the user's collections as a tabbed pager with a custom header bar, built on FG_TabPager.
 * createIntent puts a "fromTag" tab index into the arguments, and onCreateView later opens the
 * pager on that tab. onCreate loads the tab titles from resources and hands them to the
 * AD_Collection adapter made in initFGAdapter. initView keeps every tab page alive and logs a
 * statistics click when the first or second tab is selected. The header's unread count is
 * refreshed on each resume, and its event subscription is dropped when the view is destroyed.
 */
package com.android.medicine.activity.forum.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.tabPager.FG_TabPager;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

public class FG_MyCollection extends FG_TabPager {
    private FragmentActivity context;

    private String[] arrays_title;

    private HeadViewRelativeLayout headViewRelativeLayout;

    private AD_Collection adapter;

    /**
     * fromTag is the zero-based tab index that onCreateView later passes to setCurrentItem.
     */
    public static Intent createIntent(Context context,int fromTag) {
        Bundle b = new Bundle();
        b.putInt("fromTag", fromTag);
        Intent myCollectionIntent = AC_ContainFGBase.createIntent(context,FG_MyCollection.class.getName(),null,b);

        return myCollectionIntent;

    }

    @Override
    protected void initFGAdapter() {
        fgAdapter = new AD_Collection(getChildFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        context = getActivity();
        arrays_title = context.getResources().getStringArray(R.array.arrays_mycollection_tabs);
        // The cast expects fgAdapter to already hold the AD_Collection built in initFGAdapter.
        // Keeping it in adapter lets onCenterEvent call scrollToTop without casting again.
        adapter = (AD_Collection) fgAdapter;
        adapter.setTitles(arrays_title);

        hideActionBar();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);


        headViewRelativeLayout = (HeadViewRelativeLayout) view.findViewById(R.id.custom_head_view);
        headViewRelativeLayout.setVisibility(View.VISIBLE);
        headViewRelativeLayout.setTitle(getString(R.string.my_collect));
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);

        headViewRelativeLayout.setRed();


        // Opens on the tab chosen by createIntent's fromTag instead of always on the first tab.
        mViewPager.setCurrentItem(getArguments().getInt("fromTag"));
        return view;
    }

    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        // Tapping the header centre scrolls the current collection content back to the top through
        // the adapter.
        adapter.scrollToTop();
    }

    @Override
    public void initView() {
        super.initView();
        // The limit equals the tab count, so with two titles both pages stay alive while the user
        // swipes between them.
        mViewPager.setOffscreenPageLimit(arrays_title.length);
        tabs.notifyDataSetChanged();
        tabs.setBackgroundColor(getResources().getColor(R.color.color_q1));
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Only tab 0 and tab 1 are logged; selecting any later tab records nothing.
                if (i == 0) {
                    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_wdsc_zx, true);
                } else if (i == 1) {
                    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_wdsc_tz, true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The count is taken again on every resume, not only on creation, so returning to this
        // screen updates the header's unread count.
        headViewRelativeLayout.initUnreadCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the header's event subscription here stops it receiving events after its view
        // is gone.
        headViewRelativeLayout.unregisterEventBus();
    }
}
