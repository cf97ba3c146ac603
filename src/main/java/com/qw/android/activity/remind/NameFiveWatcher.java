package com.qw.android.activity.remind;

/** The fifth drug name changed: the reminder text is written again. */
public class NameFiveWatcher extends NameOneWatcher {

	public NameFiveWatcher(RemindAddOrChangeActivity activity) {
		super(activity);
	}
}
