/*
 * Serves both the symptom A–Z list and the body-part symptom list. Each constructor takes one of
 * those two screens and keeps it as a BaseActivity.
 */
package com.qw.android.activity.selector;

import android.view.View;
import android.widget.AdapterView;

import com.qw.android.activity.home.BaseActivity;

import model.SpmInfo;

/** Opens the tapped symptom's detail: its name as "flg", its id as "flg2". */
public class SymptomItemClickListener implements AdapterView.OnItemClickListener {
	private final BaseActivity activity;

	public SymptomItemClickListener(SymptomOfBodyPartActivity activity) {
		this.activity = activity;
	}

	public SymptomItemClickListener(SymptomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast needs the list's adapter to return SpmInfo rows.
		SpmInfo symptom = (SpmInfo) parent.getItemAtPosition(position);
		activity.launchActivityWithFlags(activity, SymptomDetailActivity.class, false, "in", symptom.getName(),
				symptom.getId());
	}
}
