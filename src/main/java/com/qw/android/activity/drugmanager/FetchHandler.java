package com.qw.android.activity.drugmanager;

import android.os.Handler;
import android.os.Message;

import bo.DrugComment;

/** 1: shows the comment given before; 2: none could be read (the form stays empty). */
public class FetchHandler extends Handler {
	private final BoxDrugCommentActivity activity;

	public FetchHandler(BoxDrugCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		if (msg.what == 1) {
			activity.commentDetail = (DrugComment) msg.obj;
			activity.commentRequest.setEffect(activity.commentDetail.getEffect());
			activity.refreshEffect();
		}
	}
}
