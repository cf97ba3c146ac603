package com.qw.android.activity.selector;

import android.view.View;

/** The list footer loads the next page of the products the screen shows (by formula or by type). */
public class GuideListLoader implements View.OnClickListener {
	private final MedicalInfoFormulaProductActivity activity;

	public GuideListLoader(MedicalInfoFormulaProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.checkNetwork()) {
			return;
		}
		if (activity.formulaId != null && activity.formulaId.length() > 0) {
			new LikeRequestTask(activity).start();
		} else {
			new TextSizeDecreaseListener(activity).start();
		}
	}
}
