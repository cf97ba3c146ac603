/*
 * The "more" menu of ModifyPasswordActivity, which also receives the chosen item.
 */
package com.qw.android.activity.my;

public class ModifyPasswordMoreListener extends MoreMenuClickListener {

	public ModifyPasswordMoreListener(ModifyPasswordActivity activity) {
		super(activity, activity);
	}
}
