package com.qw.android.activity.smartmedicine.mydrug;

import android.view.View;

import com.qw.android.activity.BaseActivity;

/** "取消" closes the search. */
public class QuestionClickListener implements View.OnClickListener {
	private final BaseActivity activity;

	public QuestionClickListener(SearchMyDrugActivity activity) {
		this.activity = activity;
	}

	QuestionClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.applyTransition("out");
	}
}
