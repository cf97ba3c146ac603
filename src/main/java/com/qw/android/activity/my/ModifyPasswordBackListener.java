/*
 * The back button of ModifyPasswordActivity, relying wholly on BackClickListener's behaviour.
 */
package com.qw.android.activity.my;

import com.qw.android.activity.BackClickListener;

public class ModifyPasswordBackListener extends BackClickListener {

	public ModifyPasswordBackListener(ModifyPasswordActivity activity) {
		super(activity);
	}
}
