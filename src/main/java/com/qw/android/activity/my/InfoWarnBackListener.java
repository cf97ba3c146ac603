package com.qw.android.activity.my;

public class InfoWarnBackListener extends BackClickListener {

	public InfoWarnBackListener(InfoWarnActivity activity) {
		super(activity);
	}
}
