package com.qw.android.xmpp.service;

import state.SessionState;

/** The account was signed in on another device: the session is marked kicked and the notice dialog opens. */
public class KickNoticeThread implements Runnable {
	private final QZAPPService service;
	private final String deviceInfo;

	public KickNoticeThread(QZAPPService service, String deviceInfo) {
		this.service = service;
		this.deviceInfo = deviceInfo;
	}

	@Override
	public void run() {
		SessionState.kickedOutFlag = "1";
		service.showDialogActivity(deviceInfo == null || deviceInfo.length() == 0
				? "当前账号已在其他设备登录，请重新登录" : deviceInfo);
	}
}
