/*
 * Request parameter model that holds one token string, set once through its constructor.
 */
package com.android.medicine.bean;

import com.android.devModel.HttpParamsModel;

public class HM_Token extends HttpParamsModel {
	public String token;

	public HM_Token(String token) {
		this.token = token;
	}
}
