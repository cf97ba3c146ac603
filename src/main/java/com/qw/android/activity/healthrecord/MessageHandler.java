/*
 * Each row's listener holds its own row and name view.
 */
package com.qw.android.activity.healthrecord;

import android.view.View;
import android.widget.TextView;

/** A drug row's "-" takes the row and its drug out of the record. */
public class MessageHandler implements View.OnClickListener {
	private final HealthRecordInsertRecordActivity activity;
	private final TextView nameView;
	private final View row;

	public MessageHandler(HealthRecordInsertRecordActivity activity, TextView nameView, View row) {
		this.activity = activity;
		this.nameView = nameView;
		this.row = row;
	}

	@Override
	public void onClick(View v) {
		// The name view's Integer tag identifies this row's entries in medicalIds and
		// medicalNameViews, so both are removed by that tag.
		Integer tag = (Integer) nameView.getTag();
		activity.dialNumber(activity.medicalIds.remove(tag));
		activity.medicalNameViews.remove(tag);
		// The row view is removed from the container last, after its data.
		activity.medicalNamesContainer.removeView(row);
	}
}
