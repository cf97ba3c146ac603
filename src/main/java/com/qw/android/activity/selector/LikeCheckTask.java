/*
 * Handler of the disease search screen: it dismisses the progress dialog, then either toasts the
 * failure text or replaces the screen's diseases, adapter and row click listener with new ones
 * built from the delivered list.
 */
package com.qw.android.activity.selector;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.qw.android.adapter.DiseaseAdapter;

import java.util.ArrayList;

import model.Disease;

/** 1: the diseases matching the keyword are listed, a row opens its detail; 2: the message. */
public class LikeCheckTask extends Handler {
	private final MedicalInfoDiseaseActivity activity;

	public LikeCheckTask(MedicalInfoDiseaseActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		if (msg.what != 1) {
			activity.showShortToast((String) msg.obj);
			return;
		}
		activity.diseases = (ArrayList<Disease>) msg.obj;
		// An empty result still gets a new adapter, so the list is cleared instead of keeping the
		// old rows.
		if (activity.diseases.isEmpty()) {
			activity.showNoDataToast();
		}
		activity.adapter = new DiseaseAdapter(activity, activity.diseases);
		activity.diseaseList.setAdapter(activity.adapter);
		activity.diseaseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position indexes activity.diseases, the same list the adapter was built on, so
				// rows and items line up.
				Disease disease = activity.diseases.get(position);
				Bundle bundle = new Bundle();
				bundle.putString("diseaseId", disease.getId());
				bundle.putString("diseaseName", disease.getName());
				bundle.putString("type", disease.getType());
				activity.launchActivityWithExtras(activity, DiseaseDetailActivity.class, false, "in", bundle);
			}
		});
	}
}
