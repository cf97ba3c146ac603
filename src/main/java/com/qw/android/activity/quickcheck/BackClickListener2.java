package com.qw.android.activity.quickcheck;

import com.qw.android.activity.BackClickListener;
import com.qw.android.activity.BaseActivity;

/** The back button of its screen (see {@link BackClickListener}). */
public class BackClickListener2 extends BackClickListener {
	public BackClickListener2(BaseActivity activity) {
		super(activity);
	}
}
