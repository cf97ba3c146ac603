package com.qw.android.activity.smartmedicine.querydrug;

/** A tapped promotion of the list opens its detail. */
public class SyncRunnable extends ActivityItemClickListener {

	public SyncRunnable(MyMarketingActivity activity) {
		super(activity);
	}
}
