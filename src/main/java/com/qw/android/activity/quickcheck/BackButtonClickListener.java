package com.qw.android.activity.quickcheck;

import com.qw.android.activity.BackClickListener;
import com.qw.android.activity.BaseActivity;

/** The back button of its screen (see {@link BackClickListener}). */
public class BackButtonClickListener extends BackClickListener {
	public BackButtonClickListener(BaseActivity activity) {
		super(activity);
	}
}
