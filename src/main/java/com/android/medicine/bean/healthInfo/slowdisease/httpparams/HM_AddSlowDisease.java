/*
 * Request parameters that pair a user token with an attentionId to add a slow disease. Both fields
 * are public, so callers can set them directly or through the accessors.
 */
package com.android.medicine.bean.healthInfo.slowdisease.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_AddSlowDisease extends HttpParamsModel {
	
	public HM_AddSlowDisease() {
		
	}
	
	/**
	 * Both values are stored as given, including null.
	 */
	public HM_AddSlowDisease(String token, String attentionId) {
		this.token = token;
		this.attentionId = attentionId;
	}

	public String token;
	public String attentionId;
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getAttentionId() {
		return attentionId;
	}
	public void setAttentionId(String attentionId) {
		this.attentionId = attentionId;
	}
	
}
