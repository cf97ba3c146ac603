package com.qw.android.activity.healthrecord;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/** The "-" of a drug row of a loaded record takes the row and its drug out. */
public class MedicalReduceClickListener extends MessageHandler {
	public MedicalReduceClickListener(HealthRecordInsertRecordActivity activity, TextView nameView, ImageButton reduce,
			View row) {
		super(activity, nameView, row);
	}
}
