package com.qw.android.activity.healthrecord;

import android.widget.TextView;

/** The name of a drug row of a loaded record opens the drug search for that row. */
public class ExistingMedicalNameClickListener extends MedicalNameClickListener {
	public ExistingMedicalNameClickListener(HealthRecordInsertRecordActivity activity, TextView nameView) {
		super(activity, nameView);
	}
}
