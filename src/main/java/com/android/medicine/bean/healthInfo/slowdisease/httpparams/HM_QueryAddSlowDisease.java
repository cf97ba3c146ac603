/*
 * Request parameter model that holds only a token, set through its constructor.
 */
package com.android.medicine.bean.healthInfo.slowdisease.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_QueryAddSlowDisease extends HttpParamsModel {
	public String token;

	public HM_QueryAddSlowDisease(String token) {
		this.token = token;
	}
}
