package com.qw.android.activity.remind;

/** The third drug name changed: the reminder text is written again. */
public class NameThreeWatcher extends NameOneWatcher {

	public NameThreeWatcher(RemindAddOrChangeActivity activity) {
		super(activity);
	}
}
