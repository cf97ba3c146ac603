package com.android.medicineCommon.bean.message.easychat;

import com.android.devModel.HttpParamsModel;

/** A message to an expert: the session (0 starts one with the recipient), content and local id. */
public class HM_EasyChatSend extends HttpParamsModel {

	public String token;
	public String recipientId;
	public long sessionId;
	public String contentType;
	public String content;
	public String UUID;

	public HM_EasyChatSend(String token, String recipientId, long sessionId, String contentType, String content, String UUID) {
		this.token = token;
		this.recipientId = recipientId;
		this.sessionId = sessionId;
		this.contentType = contentType;
		this.content = content;
		this.UUID = UUID;
	}
}
