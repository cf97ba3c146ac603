package com.android.medicineCommon.bean.chat.params;

import com.android.devModel.HttpParamsModel;

/** Query of a pharmacy chat's messages: view messages before (history) or after point. */
public class HM_P2PQueryMessages extends HttpParamsModel {

	public long sessionId;
	public String token;
	public long point;
	public int view;
	public String branchId;

	public HM_P2PQueryMessages(long sessionId, String token, long point, int view) {
		this.sessionId = sessionId;
		this.token = token;
		this.point = point;
		this.view = view;
	}

	public HM_P2PQueryMessages(String token, long point, int view, String branchId) {
		this.token = token;
		this.point = point;
		this.view = view;
		this.branchId = branchId;
	}

}
