package com.qw.android.activity.smartmedicine;

import android.view.View;
import android.widget.TextView;

/** A tapped answer closes, as a tap on its question would. */
public class AnswerToggleListener implements View.OnClickListener {
	private final TextView questionView;

	public AnswerToggleListener(RecommendSmallClassActivity.HealthLoreAdapter adapter, TextView questionView) {
		this.questionView = questionView;
	}

	@Override
	public void onClick(View v) {
		questionView.performClick();
	}
}
