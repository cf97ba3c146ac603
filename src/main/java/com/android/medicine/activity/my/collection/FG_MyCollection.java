/*
 * Tabbed collection screen that loads its tab titles from resources and passes them to its pager
 * adapter, which builds one page per tab. It hides the action bar and uses its own header instead.
 * The header is set up in onCreateView, refreshes its unread count on each resume and releases its
 * event bus registration when the view is destroyed. The back button closes the host activity.
 */
package com.android.medicine.activity.my.collection;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.tabPager.FG_TabPager;
import com.qw.android.R;

public class FG_MyCollection extends FG_TabPager{

    private FragmentActivity context;
    private HeadViewRelativeLayout headViewRelativeLayout;
    private String[] arrays_title;


    @Override
    protected void initFGAdapter() {
        fgAdapter = new AD_MyCollection(context, getChildFragmentManager());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The cast below expects fgAdapter to already be the AD_MyCollection made in
        // initFGAdapter. The titles must be set here, before the pager first asks for its count.
        arrays_title = context.getResources().getStringArray(R.array.arrays_my_collection_tabs);
        ((AD_MyCollection) fgAdapter).setTitles(arrays_title);

        hideActionBar();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        headViewRelativeLayout = (HeadViewRelativeLayout) view.findViewById(R.id.custom_head_view);
        headViewRelativeLayout.setVisibility(View.VISIBLE);
        headViewRelativeLayout.setTitle(getString(R.string.my_collect));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(true);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // A limit equal to the tab count keeps every page loaded once it is created, so swiping
        // never rebuilds a tab.
        mViewPager.setOffscreenPageLimit(arrays_title.length);
        tabs.notifyDataSetChanged();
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
    public void onMoreBtnEvent() {
        super.onMoreBtnEvent();
    }


    @Override
    public void onMessageForward(int itemTextId) {
        super.onMessageForward(itemTextId);
    }
}
