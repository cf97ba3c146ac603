/*
 * Parameters holding only a token, set by the constructor.
 */
package com.android.medicine.bean.my.commend.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_QueryMyCommend extends HttpParamsModel {
	public String token;

	public HM_QueryMyCommend(String token) {
		this.token = token;
	}
}
