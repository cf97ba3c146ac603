package com.qw.android.activity;

/** Sends a new registration code to the number (flg): 7 sent, 2 refused or no answer. */
public class SendCodeTask implements Runnable {
	private final VerifyMobileActivity activity;

	public SendCodeTask(VerifyMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ApiRequest.send(activity.handler6, activity.registerValidUrl, ApiRequest.json("mobile", activity.flag, "type", 1), 7, 2);
	}
}
