/*
 * One listener serves two screens, chosen by the constructor used. With a keyword adapter, the row
 * comes from the clicked view's Integer tag. With a symptom adapter, it comes from the position
 * fixed at construction. Either way the host activity comes from the view's context, and the
 * target screen gets its keys in a Bundle.
 */
package com.qw.android.activity.selector;

import android.os.Bundle;
import android.view.View;

import com.qw.android.activity.home.BaseActivity;

import model.Disease;

/**
 * A keyword row's disease part opens the diseases matching its keyword; a possible-disease row of a
 * symptom opens that disease's detail.
 */
public class DiseaseItemClickListener implements View.OnClickListener {
	private MedicalInfoSearchActivity.KeywordAdapter keywordAdapter;
	private SymptomDetailActivity.SymptomAdapter symptomAdapter;
	private int position;

	public DiseaseItemClickListener(MedicalInfoSearchActivity.KeywordAdapter keywordAdapter) {
		this.keywordAdapter = keywordAdapter;
	}

	public DiseaseItemClickListener(SymptomDetailActivity.SymptomAdapter symptomAdapter, int position) {
		this.symptomAdapter = symptomAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		BaseActivity activity = (BaseActivity) v.getContext();
		Bundle bundle = new Bundle();
		// Only the first constructor sets keywordAdapter, so a non-null value means the keyword
		// screen. The view's tag must hold an Integer index into items.
		if (keywordAdapter != null) {
			bundle.putString("keyword", keywordAdapter.items.get((Integer) v.getTag()).getKeyword());
			activity.launchActivityWithExtras(activity, MedicalInfoDiseaseActivity.class, false, "in", bundle);
			return;
		}
		// The position is captured when the listener is built, so each row needs its own listener.
		Disease disease = symptomAdapter.items.get(position);
		bundle.putString("diseaseId", disease.getId());
		bundle.putString("diseaseName", disease.getName());
		bundle.putString("type", disease.getType());
		activity.launchActivityWithExtras(activity, DiseaseDetailActivity.class, false, "in", bundle);
	}
}
