package com.android.medicineCommon.bean.message.easychat;

import com.android.devModel.HttpParamsModel;

/** Query of an expert chat's messages after point (0 = the latest view ones). */
public class HM_EasyChatQuery extends HttpParamsModel {

	public String token;
	public String recipientId;
	public long sessionId;
	public long point;
	public int view;

	public HM_EasyChatQuery(String token, String recipientId, long sessionId, long point, int view) {
		this.token = token;
		this.recipientId = recipientId;
		this.sessionId = sessionId;
		this.point = point;
		this.view = view;
	}
}
