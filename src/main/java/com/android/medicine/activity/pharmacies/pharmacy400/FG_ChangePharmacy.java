/*
 * Builds the pharmacy-switching screen as a tab pager backed by AD_ChangePharmacy, whose titles
 * come from a string array and whose pages all get the activity's intent extras. The header shows
 * a title and a search button that opens the pharmacy search screen. Opening the screen and
 * changing tabs are logged as statistics events. The screen closes when the search screen posts
 * its finish-page event.
 */
package com.android.medicine.activity.pharmacies.pharmacy400;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.tabPager.FG_TabPager;
import com.android.medicine.activity.pharmacies.FG_SearchPharmacy_New;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_SearchPharmacy_SpecialLogic;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

/**
 * 切换药房Fragment
 */
public class FG_ChangePharmacy extends FG_TabPager implements ViewPager.OnPageChangeListener {
    private FragmentActivity context;
    private AD_ChangePharmacy adapter;
    private String[] arrays_title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        context = getActivity();
        Bundle mBundle = context.getIntent().getExtras();
        arrays_title = context.getResources().getStringArray(R.array.arrays_change_pharmacy_tabs);
        // The cast needs fgAdapter to be the AD_ChangePharmacy created by initFGAdapter, and the
        // titles are set here, before the pager counts its pages.
        adapter = (AD_ChangePharmacy) fgAdapter;
        adapter.setTitles(arrays_title);
        // Every tab page shares this extras Bundle.
        adapter.setExtra(mBundle);

        Utils_Data.clickData(getActivity(),
                ZhuGeIOStatistics.x_qhyfcx, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        HeadViewRelativeLayout headViewRelativeLayout = (HeadViewRelativeLayout) view.findViewById(R.id.custom_head_view);
        headViewRelativeLayout.setVisibility(View.VISIBLE);
        headViewRelativeLayout.setTitle("切换药房");
        headViewRelativeLayout.setHeadViewEvent(this);
        // The header gets this fragment as its event target and shows only its search item, with
        // the more button hidden.
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.showSearchItem(View.VISIBLE);

        // Page changes are reported to this fragment so that onPageSelected can log them.
        tabs.setOnPageChangeListener(this);
        return view;
    }

    @Override
    public void onSearchEvent() {
        super.onSearchEvent();
        // Opens FG_SearchPharmacy_New in a container activity; this screen stays open until that
        // search posts TASKID_FINISHPAGE.
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchPharmacy_New.class.getName(), "");
        startActivity(intent);
        Utils_Data.clickData(getActivity(),
                ZhuGeIOStatistics.x_qhyf_ss, true);
    }

    @Override
    protected void initFGAdapter() {
        fgAdapter = new AD_ChangePharmacy(context,
                getChildFragmentManager());
    }

    @Override
    public void initView() {
        super.initView();
        // Refreshes the tab strip after the base setup so that it reflects the titles set in
        // onCreate.
        tabs.notifyDataSetChanged();

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each of positions 0 to 2 logs its own statistics key, and other positions log nothing.
        if (position == 0) {
            Utils_Data.clickData(getActivity(),
                    ZhuGeIOStatistics.x_qhyf_fjyf, true);

        } else if (position == 1) {
            Utils_Data.clickData(getActivity(),
                    ZhuGeIOStatistics.x_qhyf_wdyf, true);

        } else if (position == 2) {
            Utils_Data.clickData(getActivity(),
                    ZhuGeIOStatistics.x_qhyf_lsyf, true);

        }
    }

    public void onEventMainThread(ET_SearchPharmacy_SpecialLogic et) {

        // Other task ids of this event type are ignored here.
        if (et.taskId == ET_SearchPharmacy_SpecialLogic.TASKID_FINISHPAGE) {
            finishActivity();
        }
    }
}
