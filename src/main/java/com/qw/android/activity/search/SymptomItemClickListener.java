/*
 * Opens a symptom's detail from the search symptom list.
 */
package com.qw.android.activity.search;

import android.view.View;
import android.widget.AdapterView;

import model.SpmInfo;

import com.qw.android.activity.quickcheck.SymptomDetailActivity;

/** Opens the tapped symptom's detail (flg: id, flg2: name). */
public class SymptomItemClickListener implements AdapterView.OnItemClickListener {
	private final SearchSymptomActivity activity;

	public SymptomItemClickListener(SearchSymptomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes activity.symptoms directly, so the list view must show those symptoms
		// in the same order with no header rows.
		SpmInfo symptom = activity.symptoms.get(position);
		activity.startActivityWithFlags(activity, SymptomDetailActivity.class, false, "in", symptom.getId(), symptom.getName());
	}
}
