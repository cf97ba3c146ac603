/*
 * Carries seven query fields, all set by the single constructor. point is passed as a String here,
 * and type, loadType, view and source are raw ints.
 */
package com.android.medicineCommon.bean.chat.params;

import com.android.devModel.HttpParamsModel;

/** Query of official messages around point. */
public class HM_QueryOfficialMessage extends HttpParamsModel {

	public int type;
	public String token;
	public String point;
	public int loadType;
	public int view;
	public int source;
	public String fromId;

	public HM_QueryOfficialMessage(int type, String token, String point, int loadType, int view, int source, String fromId) {
		this.type = type;
		this.token = token;
		this.point = point;
		this.loadType = loadType;
		this.view = view;
		this.source = source;
		this.fromId = fromId;
	}

}
