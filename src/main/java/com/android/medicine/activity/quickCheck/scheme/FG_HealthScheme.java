/*
 * Tabbed page that shows a health scheme's sections as child fragments under a red header.
 * onCreate reads the tab titles from a string array and takes the host activity's intent extras,
 * then hands both to the AD_HealthScheme pager adapter built in initFGAdapter. onCreateView sets
 * up the header from the fragment arguments. The header refreshes its unread count on each resume
 * and leaves the event bus when the view is destroyed.
 */
package com.android.medicine.activity.quickCheck.scheme;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.tabPager.FG_TabPager;
import com.qw.android.R;

public class FG_HealthScheme extends FG_TabPager {

    private String arrays_title[];

    private FragmentActivity context;

    private Bundle mBundle;

    private HeadViewRelativeLayout headViewRelativeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        hideActionBar();
        context = getActivity();
        mBundle = context.getIntent().getExtras();

        // 标题
        arrays_title = context.getResources().getStringArray(R.array.arrays_health_scheme_tabs);
        // fgAdapter must already hold the AD_HealthScheme from initFGAdapter here; setExtra
        // receives the activity intent's extras, not the fragment arguments.
        AD_HealthScheme adapter = (AD_HealthScheme) fgAdapter;
        adapter.setTitles(arrays_title);
        adapter.setExtra(mBundle);

    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        headViewRelativeLayout = (HeadViewRelativeLayout) view.findViewById(R.id.custom_head_view);
        headViewRelativeLayout.setVisibility(View.VISIBLE);

        // 页面标题
        if (getArguments() != null) {
            String title = getArguments().getString("title", getString(R.string.fg_healthschemecatalog_text_healthscheme));
            headViewRelativeLayout.setTitle(title);
        }

        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);// 是否显示右侧图片按钮
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);// 是否显示右侧文字按钮
        headViewRelativeLayout.setRed();


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        headViewRelativeLayout.initUnreadCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    @Override
    protected void initFGAdapter() {
        fgAdapter = new AD_HealthScheme(context, getChildFragmentManager());
    }

    @Override
    public void initView() {
        super.initView();
        // Refreshes the tab strip after the base setup so it shows the titles given to the
        // adapter.
        tabs.notifyDataSetChanged();
    }
}
