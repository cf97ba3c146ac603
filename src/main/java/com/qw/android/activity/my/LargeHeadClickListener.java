package com.qw.android.activity.my;

import android.view.View;

import com.qw.android.util.DialogUtil;

/** A tap on the enlarged head closes it. */
public class LargeHeadClickListener implements View.OnClickListener {

	public LargeHeadClickListener(PersonalInfoActivity activity) {
	}

	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
	}
}
