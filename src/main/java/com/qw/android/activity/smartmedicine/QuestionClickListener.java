package com.qw.android.activity.smartmedicine;

import android.view.View;

/** A tapped question opens its answer (and closes the one open before); tapped again it closes. */
public class QuestionClickListener implements View.OnClickListener {
	private final RecommendSmallClassActivity.HealthLoreAdapter adapter;
	private final int position;

	public QuestionClickListener(RecommendSmallClassActivity.HealthLoreAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		RecommendSmallClassActivity activity = (RecommendSmallClassActivity) v.getContext();
		activity.answerVisible = activity.expandedPosition != position || !activity.answerVisible;
		activity.expandedPosition = position;
		adapter.notifyDataSetChanged();
	}
}
