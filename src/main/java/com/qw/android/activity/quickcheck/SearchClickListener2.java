package com.qw.android.activity.quickcheck;

import com.qw.android.activity.BaseActivity;

/** The search button of the sub-class list (see {@link SearchClickListener}). */
public class SearchClickListener2 extends SearchClickListener {
	public SearchClickListener2(BaseActivity activity) {
		super(activity);
	}
}
