/*
 * Turns a tap on a search result into a launch of the product picker. A bundle carries the row's
 * keyword and two boolean flags, and the picked product comes back through the search activity's
 * result callback.
 */
package com.qw.android.activity.healthrecord;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.qw.android.activity.selector.MedicalInfoProductActivity;

/** A drug name opens the products of that name; the product chosen there comes back as result 21. */
public class ResultItemClickListener implements AdapterView.OnItemClickListener {
	private final HealthRecordMedicalSearchActivity activity;

	public ResultItemClickListener(HealthRecordMedicalSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or past the size of medicalNames are ignored, so the get below cannot
		// throw.
		if (position >= activity.medicalNames.size()) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putBoolean("isHidden", true);
		bundle.putBoolean("fromInsertPage", true);
		bundle.putString("keyword", activity.medicalNames.get(position).getKeyword());
		activity.launchActivityForResult(activity, MedicalInfoProductActivity.class, false, "in", bundle);
	}
}
