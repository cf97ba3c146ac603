/*
 * Holds a token and a code for a branch check, both stored exactly as the constructor receives
 * them.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class OrderBranchCheckHttpModel extends HttpParamsModel {
	public String token;
	public String code;

	public OrderBranchCheckHttpModel(String token, String code) {
		this.token = token;
		this.code = code;
	}
	
}
