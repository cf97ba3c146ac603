/*
 * Shows health information channels as tabs, each channel served through AD_HealthInfo, with a
 * navigation header fragment placed in head_rl. The channel list is requested on every resume and
 * every time the fragment becomes visible, but only while fewer than two channels are loaded. The
 * reply arrives as a BN_ChannelList event and, when it holds channels, replaces the adapter data
 * and refreshes the tabs. onCreateView must run before initPageData, because initPageData uses the
 * header fragment it creates.
 */
package com.android.medicine.activity.healthInfo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.common.NavRightClickListener;
import com.android.medicine.activity.common.tabPager.FG_TabPager;
import com.android.medicine.api.API_HealthInfo;
import com.android.medicine.bean.healthInfo.BN_ChannelList;
import com.android.medicine.bean.healthInfo.BN_ChannelListBodyData;
import com.android.medicine.utils.Utils_Net;
import com.qw.android.R;

import java.util.List;

public class FG_HealthInfo extends FG_TabPager implements NavRightClickListener {

	private AD_HealthInfo adapter;
	private FragmentActivity ac;
	private FG_HealthInfoNavigation fgNavigation;
	/**
	 * Null until a reply containing at least one channel arrives.
	 */
	List<BN_ChannelListBodyData> list = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		ac = getActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
		initPageData();
	}

	public void initPageData() {
		// A single loaded channel still counts as not loaded; for example, a list of size 1
		// triggers another request.
		if (list == null || list.size() <= 1) {
			API_HealthInfo.queryChannelList(getActivity(), true);
		}
		fgNavigation.showUnReadMessageCount();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden == false) {
			initPageData();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		view.findViewById(R.id.head_rl).setVisibility(View.VISIBLE);

		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();

		fgNavigation = new FG_HealthInfoNavigation();

		fgNavigation.setArguments(FG_HealthInfoNavigation.createBundle(getString(R.string.ac_main_tab3_title)));

		transaction.replace(R.id.head_rl, fgNavigation);

		transaction.commit();

		return view;
	}

	private void initViewPager(BN_ChannelList channelList) {
		// A null or empty reply leaves the current tabs and list untouched.
		if (channelList == null || channelList.getBody() == null || channelList.getBody().getList() == null || channelList.getBody().getList().size() == 0) {
			return;
		}
		this.list = channelList.getBody().getList();

		// fgAdapter is the AD_HealthInfo created in initFGAdapter, so this cast holds.
		adapter = (AD_HealthInfo) fgAdapter;
		adapter.setData(list);

		tabs.notifyDataSetChanged();

		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	public void onEventMainThread(BN_ChannelList channelList) {
		if (channelList.getResultCode() == 0) {
			if (channelList.getDataBaseFlag() == 5) {
				// cached result: only used when offline
				if (!Utils_Net.isNetWorkAvailable(getActivity())) {
					initViewPager(channelList);
				}
			} else {
				initViewPager(channelList);
			}
		}
	}

	@Override
	protected void initFGAdapter() {
		fgAdapter = new AD_HealthInfo(ac, getChildFragmentManager());
	}

	@Override
	public void onNavRightClick() {
	}

}
