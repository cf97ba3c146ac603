package com.qw.android.activity.remind;

/** The fourth drug name changed: the reminder text is written again. */
public class NameFourWatcher extends NameOneWatcher {

	public NameFourWatcher(RemindAddOrChangeActivity activity) {
		super(activity);
	}
}
