/*
 * Handler of the disease list screen that receives the list loaded by DiseaseQueryRunnable. Each
 * message replaces both the activity's diseases list and its adapter. It also sets a click
 * listener that reads that same field, so a tap indexes the latest result.
 */
package com.qw.android.activity.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import model.Disease;

import com.qw.android.activity.quickcheck.DiseaseDetailActivity;
import com.qw.android.adapter.DiseaseAdapter;
import com.qw.android.util.DialogUtil;

import java.util.ArrayList;

/** DISEASE_MSG (1): lists the diseases; a tap opens the disease's detail. */
public class MedicalInfoDiseaseHandler extends Handler {
	private final MedicalInfoDiseaseActivity activity;

	public MedicalInfoDiseaseHandler(MedicalInfoDiseaseActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// Closed first so the progress goes away on an empty result as well.
		DialogUtil.dismissProgress();
		// obj must be a non-null ArrayList of Disease, as the isEmpty call that follows relies on
		// it.
		activity.diseases = (ArrayList<Disease>) msg.obj;
		if (activity.diseases.isEmpty()) {
			activity.showNoDataToast();
		}
		// The adapter is set even for an empty list, which clears the rows of an earlier result.
		activity.diseaseAdapter = new DiseaseAdapter(activity, activity.diseases);
		activity.diseaseListView.setAdapter(activity.diseaseAdapter);
		activity.diseaseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads activity.diseases at tap time, so it follows later replacements of the
				// list.
				Disease disease = activity.diseases.get(position);
				Bundle bundle = new Bundle();
				// The detail screen receives the id and the name under these two keys.
				bundle.putString("diseaseId", disease.getId());
				bundle.putString("diseaseName", disease.getName());
				activity.startActivityWithExtras(activity, DiseaseDetailActivity.class, false, "in", bundle);
			}
		});
	}
}
