/*
 * Disease screen that combines a tab pager with a custom header bar. initFGAdapter supplies the
 * pager adapter with the disease-basics and encyclopedia titles, and onCreateView sets up the
 * header with a title and a search button. The header sends back and search presses to onBackEvent
 * and onSearchEvent. Back records a click statistic and closes the activity, and search opens the
 * search screen in disease mode. The header refreshes its unread count on every resume and drops
 * its event-bus link when the view is destroyed.
 */
package com.android.medicine.activity.quickCheck.disease;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.tabPager.FG_TabPager;
import com.android.medicine.activity.quickCheck.searchNew.FG_SearchNR;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

public class FG_Disease extends FG_TabPager {
    private AD_FG_Disease_FG ad;
    private HeadViewRelativeLayout headViewRelativeLayout;

    @Override
    protected void initFGAdapter() {
        // The child fragment manager keeps the page fragments nested under this fragment. The
        // title order must match the adapter's getItem, where 0 is the common page and 1 is the
        // encyclopedia page.
        ad = new AD_FG_Disease_FG(getActivity(), getChildFragmentManager());
        ad.setTitles(new String[]{getString(R.string.fg_disease_common),
                getString(R.string.fg_disease_baike)});
        fgAdapter = ad;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setHasOptionsMenu(false);
        hideActionBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header is looked up in the view that the base class inflates, so this must come
        // after super.onCreateView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        headViewRelativeLayout = (HeadViewRelativeLayout) view.findViewById(R.id.custom_head_view);
        headViewRelativeLayout.setVisibility(View.VISIBLE);
        headViewRelativeLayout.setTitle(getString(R.string.medical_info_disease));
        // This fragment is passed to the header as its event target, which routes its back and
        // search presses to the overrides below.
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.showSearchItem();
        // The listener's methods are all empty, so page changes trigger no extra work here.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int positionreal, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        return view;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the header's unread count is refreshed after returning from
        // other screens.
        headViewRelativeLayout.initUnreadCount();
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // The statistic is sent before finish so the back press is recorded even as the activity
        // closes.
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_jb_1_fh,true);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the header's event-bus link together with the view it belongs to.
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void onSearchEvent() {
        super.onSearchEvent();
        Bundle b = new Bundle();
        // The search screen receives the type "disease" and the source page "jb" as arguments, and
        // its title is the literal "搜索".
        b.putString("type", "disease");
        b.putString("fromPage","jb");
        Intent itSearch = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchNR.class.getName(), "搜索", b);
        startActivity(itSearch);
    }
}
