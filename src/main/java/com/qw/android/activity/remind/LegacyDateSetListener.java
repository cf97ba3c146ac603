package com.qw.android.activity.remind;

/** The picked start date, on systems before Honeycomb. */
public class LegacyDateSetListener extends DateSetListener {

	public LegacyDateSetListener(RemindAddOrChangeActivity activity) {
		super(activity);
	}
}
