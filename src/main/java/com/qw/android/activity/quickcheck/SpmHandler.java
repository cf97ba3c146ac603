package com.qw.android.activity.quickcheck;

import android.os.Handler;
import android.os.Message;

import com.qw.android.activity.ApiRequest;
import com.qw.android.util.AppCache;

/** 0: keeps the loaded symptoms for the symptom screens; 1: there are none; 2: no answer. */
public class SpmHandler extends Handler {
	private final QuickCheckActivity activity;

	public SpmHandler(QuickCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			AppCache.spmInfoList = activity.spmInfos;
		} else if (msg.what == 2) {
			activity.showShortToast(ApiRequest.NETWORK_FAILED);
		}
	}
}
