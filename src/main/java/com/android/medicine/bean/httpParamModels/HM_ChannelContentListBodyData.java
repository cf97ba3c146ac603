/*
 * Request parameters wrapping one adviceId, which the constructor sets and the getter and setter
 * read or replace afterwards.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_ChannelContentListBodyData extends HttpParamsModel{

	public String adviceId;

	public HM_ChannelContentListBodyData(String adviceId) {
		this.adviceId = adviceId;
	}
	
	public String getAdviceId() {
		return adviceId;
	}

	public void setAdviceId(String adviceId) {
		this.adviceId = adviceId;
	}
	
}
