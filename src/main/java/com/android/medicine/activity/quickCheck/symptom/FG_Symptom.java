/*
 * Hosts the symptom screen: a two-tab pager, with the body page first and the wiki page second,
 * under a custom header bar. initFGAdapter builds the page adapter with both tab titles and stores
 * it in fgAdapter. onCreateView takes the inherited view, finds the header, sets its title, search
 * entry and hidden message and more buttons, and registers this fragment for its events. onResume
 * refreshes the header's unread count and onDestroyView unregisters its event bus. Both rely on
 * onCreateView having already found the header.
 */
package com.android.medicine.activity.quickCheck.symptom;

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

public class FG_Symptom extends FG_TabPager {

	private AD_FG_Sympton_FG ad;
	private HeadViewRelativeLayout headViewRelativeLayout;
	
	@Override
	protected void initFGAdapter() {
		ad = new AD_FG_Sympton_FG(getActivity(), getChildFragmentManager());

		// The order of the titles must match the adapter's pages: index 0 is the body page and
		// index 1 is the wiki page.
		ad.setTitles(new String[] {
				getString(R.string.fg_sympton_human),
				getString(R.string.fg_sympton_wiki)});

		fgAdapter = ad;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(false);
        hideActionBar();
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = super.onCreateView(inflater, container, savedInstanceState);
		
		headViewRelativeLayout = (HeadViewRelativeLayout) view.findViewById(R.id.custom_head_view);
		headViewRelativeLayout.setVisibility(View.VISIBLE);
		headViewRelativeLayout.setTitle(getString(R.string.medical_info_symptom));
		// Registering this fragment lets the header's back and search taps reach onBackEvent and
		// onSearchEvent below.
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		headViewRelativeLayout.showSearchItem();
		headViewRelativeLayout.setRed();		
		
		// Every callback body is empty, so page changes do nothing here.
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int pos) {
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
								
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
		return view;		
	}	
	
	@Override
	public void onBackEvent() {
		// Records the back click before closing the hosting activity.
		Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_zz_1_fh, true);
		getActivity().finish();
	}
	
	@Override
	public void onSearchEvent() {
		super.onSearchEvent();		
		// Opens FG_SearchNR inside a container activity, passing the type and fromPage extras in a
		// bundle.
		Bundle b = new Bundle();
		b.putString("type", "symptom");
		b.putString("fromPage", "zz");
		Intent itSearch = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchNR.class.getName(), "搜索", b );
		startActivity(itSearch);
	}
}
