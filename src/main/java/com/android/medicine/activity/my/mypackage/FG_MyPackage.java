/*
 * Hosts the gift package tabs in a pager. Tab titles come from R.array.my_package and go to the
 * AD_MyPackage adapter. The header is set up with a back action and a more icon, and the more icon
 * opens a popup whose only extra entry leads to search. The tab shown first is taken from the
 * "fromTag" argument that createIntent stores.
 */
package com.android.medicine.activity.my.mypackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.tabPager.FG_TabPager;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.widget.ViewFlowPopupWindow;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.LinkedHashMap;

public class FG_MyPackage extends FG_TabPager implements ViewFlowPopupWindow.OnViewFlowPopupWindowItemClickListener {

	private AD_MyPackage adapter;
	private String[] arrays_title;
	private FragmentActivity context;
	private HeadViewRelativeLayout headViewRelativeLayout;
	/**
	 * Used as fromTag, this selects the tab at index 2, the third tab.
	 */
	public static final int tab_my_skip = 2;

	@Override
	protected void initFGAdapter() {
		fgAdapter = new AD_MyPackage(context, getChildFragmentManager());

	}

	/**
	 * The fromTag stored here is read by onCreateView to pick the starting tab. A Bundle without
	 * it yields 0, the first tab.
	 */
	public static Intent createIntent(Context context, int fromTag) {
		Bundle b = new Bundle();
		b.putInt("fromTag", fromTag);
		return AC_ContainFGBase.createIntent(context, FG_MyPackage.class.getName(), null, b);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		arrays_title = context.getResources().getStringArray(R.array.my_package);
		// The cast needs fgAdapter to be set already by initFGAdapter. Otherwise adapter is null
		// and setTitles fails.
		adapter = (AD_MyPackage) fgAdapter;
		adapter.setTitles(arrays_title);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		headViewRelativeLayout = (HeadViewRelativeLayout) view.findViewById(R.id.custom_head_view);
		headViewRelativeLayout.setVisibility(View.VISIBLE);
		headViewRelativeLayout.setTitle(getString(R.string.title_mypackage));
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		headViewRelativeLayout.showScannerItem(View.GONE, "help");
		headViewRelativeLayout.showImageItem(R.drawable.icon_more_slide_details);
		// Runs after super.onCreateView, so mViewPager and tabs are already in place.
		mViewPager.setCurrentItem(getArguments().getInt("fromTag"));
		tabs.setBackgroundColor(getResources().getColor(R.color.color_q1));
		return view;
	}

	/**
	 * 
	 * 注销EventBus
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventType.unRegisterEventBus(this);
	}

	// ================================退出事件=================================
	@Override
	public void onBackEvent() {
		// Records a click statistic before closing the hosting activity, which ends the whole
		// screen and not just this tab.
		Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_wddd_fh, true);
		getActivity().finish();
	}

	@Override
	public void onImageEvent() {
		super.onImageEvent();
		LinkedHashMap<String, Integer> otherItemMap = new LinkedHashMap<String, Integer>();
		// The key is the string resource id written as text. onItemClick later compares the
		// returned itemTextId with that same id.
		otherItemMap.put(String.valueOf(R.string.item_viewflow_search), R.drawable.icon_pop_search);
		showPopwindowItem(headViewRelativeLayout, this, true, otherItemMap);
	}

	@Override
	public void onItemClick(int itemTextId, int itemImageId) {
		if (itemTextId == R.string.item_viewflow_search) {
			skipToSearch();
		}

	}

}
