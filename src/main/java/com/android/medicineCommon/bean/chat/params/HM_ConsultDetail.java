/*
 * Holds a message to send with its consult id and token; both constructors set the same five
 * fields and differ only in argument order.
 */
package com.android.medicineCommon.bean.chat.params;

import com.android.devModel.HttpParamsModel;

/** A chat message to send; UUID is the local id of the message. */
public class HM_ConsultDetail extends HttpParamsModel {

	public long consultId;
	public String token;
	public String contentType;
	public String content;
	public String UUID;

	public HM_ConsultDetail(long consultId, String token, String contentType, String content, String UUID) {
		this.consultId = consultId;
		this.token = token;
		this.contentType = contentType;
		this.content = content;
		this.UUID = UUID;
	}

	/**
	 * Gives the same result as the first constructor; only the position of consultId differs, so
	 * callers must match the order.
	 */
	public HM_ConsultDetail(String token, String contentType, String content, String UUID, long consultId) {
		this.token = token;
		this.contentType = contentType;
		this.content = content;
		this.UUID = UUID;
		this.consultId = consultId;
	}

}
