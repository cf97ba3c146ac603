package com.android.medicine.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.activity.home.messagebox.FG_MessageBoxList;
import com.android.medicine.activity.my.login.FG_Login;
import com.android.medicine.utils.Utils_Common;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

/**
 * Navigation bar of the main tabs: a centre title and, on the right, the message box button with
 * the unread badge. The button opens the message box (or the login when logged out).
 */
public class FG_NavigationContainMsgCount extends FG_NavigationBase {

	@Override
	protected boolean showBack() {
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		setRightImg(R.drawable.icon_message);
		showUnReadMessageCount();
		return view;
	}

	/**
	 * Shows the badge when the message box has unread messages.
	 */
	public void showUnReadMessageCount() {
		TextView countTv = (TextView) findView(R.id.ui_nav_msg_count);
		if (countTv == null || getActivity() == null) {
			return;
		}
		int count = Utils_Common.queryTotalUnreadCount(getActivity());
		countTv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onRightClick() {
		if (getActivity() != null) {
			boolean isLogin = new Utils_SharedPreferences(getActivity(), "qzspInfo").getBoolean("isLogin", false);
			if (isLogin) {
				Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MessageBoxList.class.getName(),
						getString(R.string.new_nitification_title_msgbox));
				startActivity(intent);
			} else {
				FG_Login.skipToLogin(getActivity());
			}
		}
		super.onRightClick();
	}
}
