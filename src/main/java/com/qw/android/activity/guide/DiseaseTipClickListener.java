package com.qw.android.activity.guide;

/** Shows a chronic-disease item's tip in a dialog. */
public class DiseaseTipClickListener extends DrugTipClickListener {

	public DiseaseTipClickListener(DrugGuideActivity.DiseaseGuideAdapter adapter, String title, String details) {
		super(adapter, title, details);
	}
}
