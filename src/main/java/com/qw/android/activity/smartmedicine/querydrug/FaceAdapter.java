/*
 * Marks the tapped complaint type on ReportPharmacyActivity's typeAdapter and redraws the list.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import android.view.View;
import android.widget.AdapterView;

/** A tapped complaint type becomes the chosen one. */
public class FaceAdapter implements AdapterView.OnItemClickListener {

	public FaceAdapter(Object owner) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The activity comes from the row's context, so the rows must be inflated with a
		// ReportPharmacyActivity.
		ReportPharmacyActivity activity = (ReportPharmacyActivity) view.getContext();
		activity.typeAdapter.setSelectedIndex(position);
		activity.typeAdapter.notifyDataSetChanged();
	}
}
