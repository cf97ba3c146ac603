/*
 * Request parameters for saving a user's channel selection. The channel ids travel as a single
 * String in list, not as a collection, keyed by token and device.
 */
package com.android.medicine.bean.healthInfo.zx;

import com.android.devModel.HttpParamsModel;

public class HM_UpdateUserChannel extends HttpParamsModel{
	public HM_UpdateUserChannel(String token, String device,String list) {
		this.token = token;
		this.device = device;
		this.list = list;
	}

	/*** 用户key***/
	public String token;
	/*** 设备id***/
	public String device;
	/*** 频道id***/
	public String list;
}
