/*
 * Carries the token, message id and session id for the delete call; sessionId is a boxed Long, so
 * it may be null.
 */
package com.android.medicineCommon.bean.chat.params;

import com.android.devModel.HttpParamsModel;

/** Deletes a message of a pharmacy chat. */
public class HM_ConsultDelete extends HttpParamsModel {

	public String token;
	public String detailId;
	public Long sessionId;

	public HM_ConsultDelete(String token, String detailId, Long sessionId) {
		this.token = token;
		this.detailId = detailId;
		this.sessionId = sessionId;
	}

}
