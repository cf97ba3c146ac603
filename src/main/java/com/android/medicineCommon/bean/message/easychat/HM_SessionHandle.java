package com.android.medicineCommon.bean.message.easychat;

import com.android.devModel.HttpParamsModel;

/** A request about one expert chat session, or all of them. */
public class HM_SessionHandle extends HttpParamsModel {

	public String token;
	public Long sessionId;

	public HM_SessionHandle(String token) {
		this.token = token;
	}

	public HM_SessionHandle(String token, Long sessionId) {
		this.token = token;
		this.sessionId = sessionId;
	}

}
