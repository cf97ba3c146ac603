/*
 * Main-thread handler for the disease-class screen. It shows the classes, asks the activity to
 * load the symptom list, shows the indexed diseases through a PinnedAdapter, or reports no data.
 * It is also the click listener for that pinned list, opening a disease by matching the tapped
 * name against activity.allDiseases.
 */
package com.qw.android.activity.quickcheck;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.qw.android.adapter.PinnedAdapter;

import model.Disease;

/**
 * 1: shows the disease classes; 2: the diseases arrived, index them; 3: shows the indexed diseases
 * (a tap opens the disease); 4: nothing to show.
 */
public class DiseaseClassHandler extends Handler implements AdapterView.OnItemClickListener {
	private final DiseaseClassActivity activity;

	public DiseaseClassHandler(DiseaseClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading dialog is dismissed for every message, including 2, which only starts the
		// next step.
		activity.dismissLoadingDialog();
		switch (msg.what) {
		case 1:
			// A null or empty class list shows the toast and returns before an adapter is set.
			if (activity.classList == null || activity.classList.size() == 0) {
				activity.showNoDataToast();
				return;
			}
			activity.classAdapter = activity.new ExpandableClassAdapter(activity, activity.classList);
			activity.diseaseListView.setAdapter(activity.classAdapter);
			break;
		case 2:
			// Message 2 carries no data; the work is handed to the activity's loadSymptomList.
			activity.loadSymptomList();
			break;
		case 3:
			activity.pinnedAdapter = new PinnedAdapter(activity, activity.symptomList);
			activity.pinnedListView.setAdapter(activity.pinnedAdapter);
			// Registering this handler as the listener routes taps on the pinned rows to
			// onItemClick.
			activity.pinnedListView.setOnItemClickListener(this);
			break;
		// Message 4 and any other unknown value show the no-data toast.
		default:
			activity.showNoDataToast();
			break;
		}
	}

	/** Opens the tapped disease by its name. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = activity.symptomList.get(position).getName();
		Bundle bundle = new Bundle();
		bundle.putString("diseaseName", name);
		// This is a linear scan for the first disease whose name matches exactly; diseases with
		// null names are skipped.
		for (Disease disease : activity.allDiseases) {
			if (disease.getName() != null && disease.getName().equals(name)) {
				bundle.putString("diseaseId", disease.getId());
				break;
			}
		}
		// isName is true only when no id was found. For example, a name absent from allDiseases
		// produces a Bundle with just "diseaseName" and isName true.
		bundle.putBoolean("isName", !bundle.containsKey("diseaseId"));
		activity.startActivityWithExtras(activity, DiseaseDetailActivity.class, false, "in", bundle);
	}
}
