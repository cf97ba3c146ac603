/*
 * Opens the screen that adds guidance items of the activity's current kind and passes the items
 * already held as "data". Drug items go as they are.
 */
package com.qw.android.activity.guide;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import bo.DiseaseInfo;
import model.DiseaseCategory;

/** Adds a guidance item: drugs by class or search, diseases from the chronic-disease list; the items held go along as "data". */
public class AddItemClickListener implements View.OnClickListener {
	private final DrugGuideActivity activity;

	public AddItemClickListener(DrugGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		if ("drug".equals(activity.guideFlag)) {
			bundle.putSerializable("data", activity.drugGuides);
			activity.launchActivityWithExtras(activity, AddDrugGuideItemActivity.class, true, "in", bundle);
		} else {
			// The disease screen takes DiseaseCategory entries, so each DiseaseInfo is copied into
			// one holding only its id and disease name; an empty diseaseGuides yields an empty
			// list.
			ArrayList<DiseaseCategory> held = new ArrayList<DiseaseCategory>();
			for (DiseaseInfo disease : activity.diseaseGuides) {
				DiseaseCategory item = new DiseaseCategory();
				item.setId(disease.getId());
				item.setName(disease.getDiseaseName());
				held.add(item);
			}
			bundle.putSerializable("data", held);
			activity.launchActivityWithExtras(activity, AddDiseaseGuideItemActivity.class, true, "in", bundle);
		}
	}
}
