package com.qw.android.activity.smartmedicine.mydrug;

import android.view.View;

/** A tapped tag button opens the entries of that tag ("flg" = the tag). */
public class TagClickListener implements View.OnClickListener {
	private final SearchMyDrugActivity activity;

	public TagClickListener(SearchMyDrugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String tag = activity.tagNames.get((Integer) v.getTag());
		activity.startActivityWithFlag(activity, MyDrugListByTagActivity.class, false, "in", tag);
	}
}
