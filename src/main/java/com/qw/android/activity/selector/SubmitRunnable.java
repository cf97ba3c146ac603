/*
 * Applies the disease-class screen's results on the Handler's thread and closes the progress
 * dialog before every message. Classes feed the grouped first page. The full disease list is
 * stored on the activity and shared through SymptomCache, then the activity is asked to sort it.
 * Sorted SpmInfo rows, as SubmitKeyListener sends them under 3, then fill the A–Z page, and any
 * other what is shown as a toast.
 */
package com.qw.android.activity.selector;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.qw.android.R;
import com.qw.android.adapter.SymptomListAdapter;
import com.qw.android.util.SymptomCache;
import com.qw.android.widget.SideBar;

import java.util.ArrayList;

import model.Disease;
import model.DiseaseClass;
import model.SpmInfo;

/**
 * 1: the disease classes fill the first page; 2: every disease came (kept in SymptomCache) and is
 * sorted; 3: the sorted diseases fill the A–Z page; 4: the message.
 */
public class SubmitRunnable extends Handler {
	private final DiseaseClassActivity activity;

	public SubmitRunnable(DiseaseClassActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		switch (msg.what) {
		case 1:
			activity.diseaseClasses = (ArrayList<DiseaseClass>) msg.obj;
			activity.diseaseAdapter = activity.new DiseaseGroupAdapter(activity, activity.diseaseClasses);
			activity.diseaseListView.setAdapter(activity.diseaseAdapter);
			break;
		case 2:
			activity.sections = (ArrayList<Disease>) msg.obj;
			SymptomCache.cachedDiseases = activity.sections;
			activity.sortSymptoms();
			break;
		case 3:
			showSorted((ArrayList<SpmInfo>) msg.obj);
			break;
		default:
			// Every other what, 4 included, must carry a String, or the cast fails.
			activity.showShortToast((String) msg.obj);
			break;
		}
	}

	private void showSorted(final ArrayList<SpmInfo> rows) {
		// The pager's list, side bar and click listener are found and wired only on the first
		// delivery; later ones just replace the adapter.
		if (activity.symptomListView == null) {
			ViewPager pager = (ViewPager) activity.findViewById(R.id.disease_pager_view);
			activity.symptomListView = (ListView) pager.findViewById(R.id.country_lvcountry);
			activity.sideBar = (SideBar) pager.findViewById(R.id.sidebar);
			// Letters touched on the side bar move this list.
			activity.sideBar.setOnTouchingLetterChangedListener(new LetterChangedListener(activity.symptomListView));
			activity.symptomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The tapped row opens DiseaseDetailActivity with its id and name as diseaseId
					// and diseaseName.
					SpmInfo disease = (SpmInfo) parent.getItemAtPosition(position);
					Bundle bundle = new Bundle();
					bundle.putString("diseaseId", disease.getId());
					bundle.putString("diseaseName", disease.getName());
					activity.launchActivityWithExtras(activity, DiseaseDetailActivity.class, false, "in", bundle);
				}
			});
		}
		activity.symptomAdapter = new SymptomListAdapter(activity, rows);
		activity.symptomListView.setAdapter(activity.symptomAdapter);
	}
}
