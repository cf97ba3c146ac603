package com.qw.android.activity.healthrecord;

/** Loads the following page of products when the list reached its end. */
public class LikeCheckTask extends AddButtonClickListener {
	public LikeCheckTask(HealthRecordProductListActivity activity) {
		super(activity);
	}
}
