package com.qw.android.activity.healthrecord;

import android.view.View;

/** The footer loads the next page of drug names. */
public class MoreClickListener implements View.OnClickListener {
	private final HealthRecordMedicalSearchActivity activity;

	public MoreClickListener(HealthRecordMedicalSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchMedicalNames(activity.keyword, activity.pageIndex, 20);
	}
}
