/*
 * The back button of InfoWarnActivity, relying wholly on BackClickListener's behaviour.
 */
package com.qw.android.activity.my;

import com.qw.android.activity.BackClickListener;

public class InfoWarnBackListener extends BackClickListener {

	public InfoWarnBackListener(InfoWarnActivity activity) {
		super(activity);
	}
}
