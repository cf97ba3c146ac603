/*
 * Provides a fragment base that inflates a shared tab-and-pager layout and wires a
 * subclass-supplied PagerAdapter to a ViewPager and its sliding tab strip. The subclass sets
 * fgAdapter in initFGAdapter, which runs from onCreate. That means the adapter exists before
 * onCreateView looks up the views and calls initView. If the adapter is still null, the pager and
 * tabs stay unbound.
 */
package com.android.medicine.activity.common.tabPager;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.qw.android.R;

public abstract class FG_TabPager extends FG_MedicineBase {

    public ViewPager mViewPager;
    protected PagerSlidingTab tabs;
    protected PagerAdapter fgAdapter;
    protected LinearLayout tab_layout;
	protected TextView tv_abnormal_network1;
	protected LinearLayout ll_abnormal_network;
    protected ImageView nodata_iv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so fgAdapter is already set when initView checks it.
        initFGAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fg_tab_viewpager, container, false);
        tab_layout = (LinearLayout) rootView.findViewById(R.id.tab_layout);
        tabs = (PagerSlidingTab) rootView.findViewById(R.id.title_indicator);
        mViewPager = (ViewPager) rootView.findViewById(R.id.tab1ViewPager);
        ll_abnormal_network = (LinearLayout) rootView.findViewById(R.id.ll_abnormal_network);
        tv_abnormal_network1 = (TextView) rootView.findViewById(R.id.tv_abnormal_network1);
        nodata_iv = (ImageView) rootView.findViewById(R.id.imageView1);
        // Must follow the lookups above, because initView dereferences mViewPager and tabs.
        initView();
        return rootView;
    }

    /**
     * Subclasses assign fgAdapter here; it is called once per fragment creation, from onCreate.
     */
    protected abstract void initFGAdapter() ;

    /**
     * Binds the adapter to the pager and styles the tabs, if an adapter is set.
     */
    public void initView() {
        if (fgAdapter != null) {
            mViewPager.setAdapter(fgAdapter);
            fgAdapter.notifyDataSetChanged();

            // Attached after setAdapter, so the tab strip is bound to a pager that already has its
            // adapter.
            tabs.setViewPager(mViewPager);
            float scale = getResources().getDisplayMetrics().density;
            tabs.setTabSelectedTextColorResource(R.color.color_01);
            tabs.setIndicatorColorResource(R.color.color_01);
            tabs.setTypeface(null, Typeface.NORMAL);
            // Multiplies 14 by the screen density to get pixels; for example, density 2.0 gives a
            // text size of 28.
            tabs.setTextSize((int) (14 * scale));
        }
    }

}
