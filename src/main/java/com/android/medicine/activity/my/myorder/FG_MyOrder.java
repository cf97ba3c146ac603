/*
 * Tabbed order screen built on FG_TabPager. initFGAdapter creates the AD_MyOrder page adapter with
 * the child fragment manager, and onCreate gives it the titles from the my_order string array.
 * onCreateView sets up the header and opens the tab whose index came in through createIntent.
 */
package com.android.medicine.activity.my.myorder;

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
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

public class FG_MyOrder extends FG_TabPager {

	private FragmentActivity context;
	private HeadViewRelativeLayout headViewRelativeLayout;

	private AD_MyOrder adapter;

	private String[] arrays_title;


	public static final int tab_my_skip=2; //跳转tab索引

	@Override
	protected void initFGAdapter() {
		fgAdapter = new AD_MyOrder(context, getChildFragmentManager());
	}

	/**
	 * fromTag is the index of the tab to open first; it is stored in the arguments and read back
	 * in onCreateView.
	 */
	public static Intent createIntent(Context context, int fromTag) {
		
		Bundle b = new Bundle();
		b.putInt("fromTag", fromTag);
		return AC_ContainFGBase.createIntent(context, FG_MyOrder.class.getName(), null, b);
    }


	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		arrays_title = context.getResources().getStringArray(R.array.my_order);
		// fgAdapter is cast back to AD_MyOrder so the titles can be set on it, which requires
		// initFGAdapter to have produced that adapter already.
		adapter = (AD_MyOrder) fgAdapter;
		adapter.setTitles(arrays_title);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		headViewRelativeLayout = (HeadViewRelativeLayout) view.findViewById(R.id.custom_head_view);
		headViewRelativeLayout.setVisibility(View.VISIBLE);
		headViewRelativeLayout.setTitle(getString(R.string.my_order));
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		headViewRelativeLayout.showScannerItem(View.GONE,"help");

		// If the bundle has no fromTag, getInt returns 0 and the first tab is shown.
		mViewPager.setCurrentItem(getArguments().getInt("fromTag"));

		return view;
	}

	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventType.unRegisterEventBus(this);
	}
	
	@Override
	public void onBackEvent() {
		
		// A back press records a statistics click event before closing the hosting activity.
		Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_wddd_fh,true);
		
		getActivity().finish();
	}

}
