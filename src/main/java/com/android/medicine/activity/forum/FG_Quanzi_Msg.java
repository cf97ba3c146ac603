package com.android.medicine.activity.forum;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.tabPager.FG_TabPager;
import com.qw.android.R;

import org.androidannotations.annotations.EFragment;

/**
 * 圈子消息: one tab per kind of circle message, each a FG_QZMsgCategory with its
 * "quanzi_msg_type" (1 comments, 2 zan, 3 mentions, 99 system). "tab_value" names the kind shown
 * first (a push about a forum post sends 1); another value opens the first tab. Opened from a push
 * with a "messageId", the message is reported read.
 */
@EFragment
public class FG_Quanzi_Msg extends FG_TabPager {

	/** Message kinds of the tabs, in tab order. */
	public static final int[] MSG_TYPES = {1, 2, 3, 99};

	private HeadViewRelativeLayout headViewRelativeLayout;

	@Override
	protected void initFGAdapter() {
		fgAdapter = new AD_QuanziMsgPager(getChildFragmentManager(), getResources().getStringArray(R.array.quanzi_msg_tabs));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideActionBar();
		Bundle bundle = getArguments();
		if (bundle != null && !TextUtils.isEmpty(bundle.getString("fromPageJPush")) && bundle.getLong("messageId") != 0) {
			setMessageCouponRead();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		headViewRelativeLayout = (HeadViewRelativeLayout) view.findViewById(R.id.custom_head_view);
		headViewRelativeLayout.setVisibility(View.VISIBLE);
		headViewRelativeLayout.setTitle(getString(R.string.quanzi_msg));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		mViewPager.setOffscreenPageLimit(MSG_TYPES.length);
		int tabValue = getArguments() == null ? 0 : getArguments().getInt("tab_value", 0);
		mViewPager.setCurrentItem(tabIndexOf(tabValue));
		return view;
	}

	/** The tab of a message kind; 0 for an unknown kind. */
	public static int tabIndexOf(int msgType) {
		for (int i = 0; i < MSG_TYPES.length; i++) {
			if (MSG_TYPES[i] == msgType) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
		finishActivity();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (headViewRelativeLayout != null) {
			headViewRelativeLayout.unregisterEventBus();
		}
	}

	/**
	 * One FG_QZMsgCategory page per message kind.
	 */
	static class AD_QuanziMsgPager extends FragmentPagerAdapter {
		private final String[] titles;

		AD_QuanziMsgPager(FragmentManager fm, String[] titles) {
			super(fm);
			this.titles = titles;
		}

		@Override
		public Fragment getItem(int position) {
			Bundle b = new Bundle();
			b.putInt("quanzi_msg_type", MSG_TYPES[position]);
			Fragment fragment = new FG_QZMsgCategory_();
			fragment.setArguments(b);
			return fragment;
		}

		@Override
		public int getCount() {
			return Math.min(titles.length, MSG_TYPES.length);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}
}
