/*
 * Request parameters holding only the token given to the constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_QueryMessageBoxList extends HttpParamsModel{

	public String token;

	public HM_QueryMessageBoxList(String token) {
		this.token = token;
	}
}
