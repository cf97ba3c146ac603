package com.android.medicine.activity.my.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.common.tabPager.FG_TabPager;
import com.qw.android.R;

import org.androidannotations.annotations.EFragment;

/**
 * The login tabs inside FG_Login: password login and code login (AD_FG_Login_Type). The caller's
 * "fgName"/"fgTitle" (the screen to open after login) go on to both pages.
 */
@EFragment
public class FG_Login_Type extends FG_TabPager {

	private String fgName;
	private String fgTitle;

	@Override
	protected void initFGAdapter() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			fgName = bundle.getString("fgName");
			fgTitle = bundle.getString("fgTitle");
		}
		AD_FG_Login_Type adapter = new AD_FG_Login_Type(getActivity(), getChildFragmentManager(), fgName, fgTitle);
		adapter.setTitles(getResources().getStringArray(R.array.login_type_tabs));
		fgAdapter = adapter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		View headView = view.findViewById(R.id.custom_head_view);
		if (headView != null) {
			// FG_Login shows the title; the tabs sit under it.
			headView.setVisibility(View.GONE);
		}
		return view;
	}
}
