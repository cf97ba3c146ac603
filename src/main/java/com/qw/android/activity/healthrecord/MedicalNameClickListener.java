package com.qw.android.activity.healthrecord;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/** A drug row's name opens the drug search; the name chosen there comes back (result 20) for this row's tag. */
public class MedicalNameClickListener implements View.OnClickListener {
	private final HealthRecordInsertRecordActivity activity;
	private final TextView nameView;

	public MedicalNameClickListener(HealthRecordInsertRecordActivity activity, TextView nameView) {
		this.activity = activity;
		this.nameView = nameView;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, HealthRecordMedicalSearchActivity.class);
		intent.putExtra("medical_name_tag", (Integer) nameView.getTag());
		activity.startActivityForResult(intent, 100);
		activity.overrideTransition("in");
	}
}
