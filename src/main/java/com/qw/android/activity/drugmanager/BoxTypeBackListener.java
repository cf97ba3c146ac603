package com.qw.android.activity.drugmanager;

import com.qw.android.activity.home.BackClickListener;

/** Leaves the box list without a choice. */
public class BoxTypeBackListener extends BackClickListener {
	public BoxTypeBackListener(BoxTypeActivity activity) {
		super(activity);
	}
}
