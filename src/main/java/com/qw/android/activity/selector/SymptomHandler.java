/*
 * Applies the symptom screen's results on the Handler's thread after closing both the progress
 * dialog and the loading dialog. The full symptom list is stored in bodyParts and SymptomCache,
 * then shares the case 0 path that builds the A–Z list from bodyParts. A touched body part opens
 * either BodyPartListActivity with its sub-parts or SymptomOfBodyPartActivity with its symptoms.
 */
package com.qw.android.activity.selector;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.qw.android.R;
import com.qw.android.adapter.SymptomListAdapter;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.SymptomCache;
import com.qw.android.widget.SideBar;

import java.util.ArrayList;

import bo.BodyPartList;
import bo.SymptomList;
import model.SpmInfo;

/**
 * 0: the symptoms fill the A–Z page; 1: every symptom came (kept in SymptomCache) and fills it;
 * 2: the touched part has sub-parts, they are listed; 3: the part's symptoms are listed; 4: the message.
 */
public class SymptomHandler extends Handler {
	private final SymptomActivity activity;

	public SymptomHandler(SymptomActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		DialogUtil.dismissLoading();
		switch (msg.what) {
		case 1:
			activity.bodyParts = (ArrayList<SpmInfo>) msg.obj;
			SymptomCache.cachedSymptoms = activity.bodyParts;
			// fall through: the list shows them
		case 0:
			// Views and listeners are wired only on the first show; a bare 0 just rebuilds the
			// adapter from the bodyParts already held.
			if (activity.symptomListView == null) {
				ViewPager pager = (ViewPager) activity.findViewById(R.id.symptom_pager_view);
				activity.symptomListView = (ListView) pager.findViewById(R.id.country_lvcountry);
				activity.sideBar = (SideBar) pager.findViewById(R.id.sidebar);
				activity.sideBar.setOnTouchingLetterChangedListener(new LetterChangedListener(activity.symptomListView));
				activity.symptomListView.setOnItemClickListener(new SymptomItemClickListener(activity));
			}
			activity.symptomAdapter = new SymptomListAdapter(activity, activity.bodyParts);
			activity.symptomListView.setAdapter(activity.symptomAdapter);
			break;
		case 2:
			Bundle parts = new Bundle();
			parts.putSerializable("bodyparts", (BodyPartList) msg.obj);
			// The sub-part screen gets the part list together with the current patient type, side,
			// gender, body code and part name.
			parts.putString("population", activity.patientTypeCode);
			parts.putString("position", activity.sideCode);
			parts.putString("sexVal", activity.genderCode);
			parts.putString("bodyCode", activity.bodyCode);
			parts.putString("bodyName", activity.partName);
			activity.launchActivityWithExtras(activity, BodyPartListActivity.class, false, "in", parts);
			break;
		case 3:
			// The SpmInfo list is wrapped in a SymptomList so the Bundle can carry it as one
			// Serializable.
			SymptomList symptoms = new SymptomList();
			symptoms.setSymptoms((ArrayList<SpmInfo>) msg.obj);
			Bundle bundle = new Bundle();
			bundle.putSerializable("symptoms", symptoms);
			bundle.putString("keyword", activity.partName);
			activity.launchActivityWithExtras(activity, SymptomOfBodyPartActivity.class, false, "in", bundle);
			break;
		default:
			// Any other what, 4 included, must carry a String.
			activity.showShortToast((String) msg.obj);
			break;
		}
	}
}
