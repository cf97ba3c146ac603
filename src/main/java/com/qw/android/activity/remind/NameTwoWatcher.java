package com.qw.android.activity.remind;

/** The second drug name changed: the reminder text is written again. */
public class NameTwoWatcher extends NameOneWatcher {

	public NameTwoWatcher(RemindAddOrChangeActivity activity) {
		super(activity);
	}
}
