/*
 * Request parameters that pick whose channel selection to query, by user token and device id.
 */
package com.android.medicine.bean.healthInfo.zx;

import com.android.devModel.HttpParamsModel;

public class HM_QueryUserChannel extends HttpParamsModel{
	public HM_QueryUserChannel(String token, String device) {
		this.token = token;
		this.device = device;
	}

	/*** 用户key***/
	public String token;
	/*** 设备id***/
	public String device;
}
