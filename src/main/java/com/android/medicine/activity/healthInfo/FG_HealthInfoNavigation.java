package com.android.medicine.activity.healthInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.common.FG_NavigationContainMsgCount;

/**
 * The title bar of the health news tab: the tab's title in the centre and the message box button
 * with its unread badge (showUnReadMessageCount refreshes it).
 */
public class FG_HealthInfoNavigation extends FG_NavigationContainMsgCount {

	public static Bundle createBundle(String title) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		return bundle;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			setCenterTxt(bundle.getString("title"));
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
