/*
 * Dialog choice handler that switches the record form between medication and examination, setting
 * the label and which sections are shown.
 */
package com.qw.android.activity.healthrecord;

import android.content.DialogInterface;
import android.view.View;

/** The record's kind: medication (0: person and drugs) or examination (1: examiner and photos). */
public class CheckTypeSelectListener implements DialogInterface.OnClickListener {
	private final HealthRecordInsertRecordActivity activity;

	public CheckTypeSelectListener(HealthRecordInsertRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Index 1 means examination; every other index is treated as medication.
		boolean check = which == 1;
		activity.checkTextView.setText(check ? "检查" : "用药");
		// Each pair of sections is shown exclusively, so the form never shows both people rows at
		// once.
		activity.medicalPeopleLayout.setVisibility(check ? View.GONE : View.VISIBLE);
		activity.checkPeopleLayout.setVisibility(check ? View.VISIBLE : View.GONE);
		activity.photoParent.setVisibility(check ? View.VISIBLE : View.GONE);
		activity.medicalGuideParentView.setVisibility(check ? View.GONE : View.VISIBLE);
	}
}
