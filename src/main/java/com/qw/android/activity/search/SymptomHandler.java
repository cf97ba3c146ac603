/*
 * Builds the symptom list on the UI thread from the activity's symptoms field. That field must be
 * filled before message 0 is sent, as the message carries no data.
 */
package com.qw.android.activity.search;

import android.os.Handler;
import android.os.Message;

import com.qw.android.adapter.SymptomAdapter;

import java.util.ArrayList;

/** 0: lists the symptoms under their letters. 1: there are none. */
public class SymptomHandler extends Handler {
	private final SearchSymptomActivity activity;

	public SymptomHandler(SearchSymptomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			ArrayList<String> names = new ArrayList<String>();
			// Only the names are passed on; buildLetterItems turns them into the adapter's items.
			for (int i = 0; i < activity.symptoms.size(); i++) {
				names.add(activity.symptoms.get(i).getName());
			}
			activity.symptomAdapter = new SymptomAdapter(activity, activity.buildLetterItems(names));
			activity.symptomListView.setAdapter(activity.symptomAdapter);
		} else {
			activity.showNoDataToast();
		}
	}
}
