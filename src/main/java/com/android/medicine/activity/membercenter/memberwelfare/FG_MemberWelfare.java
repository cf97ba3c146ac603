/*
 * Hosts the member-welfare screen as a tab pager. onCreate reads which tab to open, initFGAdapter
 * supplies the six-tab adapter, and onCreateView configures the header and tab strip and then
 * jumps to that tab. The header's image button opens a popup menu with a search entry, and back
 * finishes the hosting activity.
 */
package com.android.medicine.activity.membercenter.memberwelfare;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.tabPager.FG_TabPager;
import com.android.medicine.widget.ViewFlowPopupWindow;
import com.qw.android.R;

import java.util.LinkedHashMap;

/**
 * 会员权益
 */
public class FG_MemberWelfare extends FG_TabPager implements ViewFlowPopupWindow.OnViewFlowPopupWindowItemClickListener {
    private AD_FG_Welfare ad;
    private HeadViewRelativeLayout headViewRelativeLayout;
    /**
     * Tab to open first, read from the "index" argument; it stays 0 when there are no arguments,
     * and Bundle.getInt also returns 0 when the key is missing.
     */
    private int currentPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentPosition = bundle.getInt("index");
        }
    }

    @Override
    protected void initFGAdapter() {
        ad = new AD_FG_Welfare(getActivity(), getChildFragmentManager());
        // Title i labels the page that AD_FG_Welfare.getItem(i) returns, so reordering here
        // without reordering getItem would mislabel the pages.
        ad.setTitles(new String[]{"生日有礼", "完善有礼", "包邮特权", "优惠有礼", "积分加速", "会员折扣"});
        fgAdapter = ad;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        headViewRelativeLayout = (HeadViewRelativeLayout) view.findViewById(R.id.custom_head_view);
        headViewRelativeLayout.setVisibility(View.VISIBLE);
        headViewRelativeLayout.setTitle("会员权益");
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.showImageItem(R.drawable.icon_more_slide_details);
        tabs.setBackgroundColor(getResources().getColor(R.color.color_q1));
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        // For example an index of 2 opens the third tab, 包邮特权, which getItem serves with
        // FG_Welfare_Bytq.
        mViewPager.setCurrentItem(currentPosition);
        return view;
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // After the base back handling, finishing the activity closes the whole screen rather than
        // stepping back through tabs.
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the header from the event bus when the view goes away, pairing with the
        // header set up in onCreateView.
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void onImageEvent() {
        super.onImageEvent();
        LinkedHashMap<String, Integer> otherItemMap = new LinkedHashMap<String, Integer>();
        // The menu key is the search string's resource id written as text; onItemClick later
        // receives it as an int and compares it to that same id.
        otherItemMap.put(String.valueOf(R.string.item_viewflow_search), R.drawable.icon_pop_search);
        showPopwindowItem(headViewRelativeLayout, this, true, otherItemMap);
    }

    @Override
    public void onItemClick(int text, int imageId) {
        if (text == R.string.item_viewflow_search) {
            skipToSearch();
        }
    }
}
