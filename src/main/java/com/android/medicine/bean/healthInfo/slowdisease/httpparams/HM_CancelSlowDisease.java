/*
 * Request parameters that pair a token with a drugGuideId to cancel a slow disease.
 */
package com.android.medicine.bean.healthInfo.slowdisease.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_CancelSlowDisease extends HttpParamsModel {
	
	public HM_CancelSlowDisease() {
		
	}
	
	/**
	 * drugGuideId is public but has no accessor pair, so it is read or changed only through the
	 * field itself.
	 */
	public HM_CancelSlowDisease(String token, String drugGuideId) {
		this.token = token;
		this.drugGuideId = drugGuideId;
	}

	public String token;
	public String drugGuideId;
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
