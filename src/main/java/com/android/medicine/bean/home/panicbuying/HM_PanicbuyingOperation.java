/*
 * Request parameters for a panic-buying operation, carrying the city, a token and the product ID.
 */
package com.android.medicine.bean.home.panicbuying;

import com.android.devModel.HttpParamsModel;

public class HM_PanicbuyingOperation extends HttpParamsModel {

	public String cityName;//城市
	public String token;//令牌
	public String pid;//抢购药品Id
	public int channel;//所属频道,平台主页1

	public HM_PanicbuyingOperation(String cityName, String token, String pid) {
		this.cityName = cityName;
		this.token = token;
		this.pid = pid;
		// Fixed at 1, the platform home page channel per the field comment; no constructor
		// argument sets it.
		channel = 1;
	}
}
