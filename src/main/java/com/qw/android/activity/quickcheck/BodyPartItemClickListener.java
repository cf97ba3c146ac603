/*
 * Item tap listener for the body-part symptom list.
 */
package com.qw.android.activity.quickcheck;

import android.view.View;
import android.widget.AdapterView;

import model.SpmInfo;

/** Opens the tapped symptom's detail (flg: id, flg2: name). */
public class BodyPartItemClickListener implements AdapterView.OnItemClickListener {
	private final SymptomOfBodyPartActivity activity;

	public BodyPartItemClickListener(SymptomOfBodyPartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes activity.symptoms directly, so that list must be the one the adapter
		// shows, in the same order.
		SpmInfo symptom = activity.symptoms.get(position);
		activity.startActivityWithFlags(activity, SymptomDetailActivity.class, false, "in", symptom.getId(),
				symptom.getName());
	}
}
