/*
 * Request parameters holding a single token field, set by the constructor and exposed as a public
 * field.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_ClearAllMessageInMessageBox extends HttpParamsModel{
	public String token;

	/**
	 * 清除消息盒子里所有消息请求参数Model
	 * @param token
	 */
	public HM_ClearAllMessageInMessageBox(String token) {
		this.token = token;
	}
}
