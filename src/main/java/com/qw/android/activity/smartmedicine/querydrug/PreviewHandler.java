package com.qw.android.activity.smartmedicine.querydrug;

import android.os.Handler;
import android.os.Message;
import android.widget.ScrollView;

/** 0: the preview scrolls to its end once its pictures are laid out. */
public class PreviewHandler extends Handler {
	private final PreViewMarketingActDetailActivity activity;

	public PreviewHandler(PreViewMarketingActDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}
}
