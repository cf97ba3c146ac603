/*
 * Request fields of the expert chat session query, each set once by the constructor; point is a
 * String here, unlike the long point of HM_EasyChatQuery.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.devModel.HttpParamsModel;

/** Query of the expert chat sessions. */
public class HM_GetAllSession extends HttpParamsModel {

	public String token;
	/**
	 * Kept as text and passed on unchanged, so any numeric paging value must be turned into a
	 * String by the caller.
	 */
	public String point;
	public int view;
	public int viewType;

	public HM_GetAllSession(String token, String point, int view, int viewType) {
		this.token = token;
		this.point = point;
		this.view = view;
		this.viewType = viewType;
	}

}
