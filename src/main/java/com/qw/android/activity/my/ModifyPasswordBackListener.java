package com.qw.android.activity.my;

public class ModifyPasswordBackListener extends BackClickListener {

	public ModifyPasswordBackListener(ModifyPasswordActivity activity) {
		super(activity);
	}
}
