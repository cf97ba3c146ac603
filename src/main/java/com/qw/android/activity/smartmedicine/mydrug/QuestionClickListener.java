/*
 * Reuses the shared back-click behaviour for the search's cancel control.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import com.qw.android.activity.BackClickListener;
import com.qw.android.activity.BaseActivity;

/** "取消" closes the search. */
public class QuestionClickListener extends BackClickListener {
	public QuestionClickListener(BaseActivity activity) {
		super(activity);
	}
}
