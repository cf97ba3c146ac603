package com.qw.android.activity.my;

/** Loads the profile again right after a login, when the stored one may be another member's. */
public class UserInfoRefreshTask extends MemberDetailTask {

	public UserInfoRefreshTask(MyActivity activity) {
		super(activity);
	}
}
