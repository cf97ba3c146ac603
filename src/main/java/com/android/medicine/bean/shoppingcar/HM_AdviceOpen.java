/*
 * Carries the token, city and device code as public fields, with deviceType preset to 1 unless a
 * caller overwrites it later.
 */
package com.android.medicine.bean.shoppingcar;

import com.android.devModel.HttpParamsModel;

public class HM_AdviceOpen extends HttpParamsModel {

	public String token;
	public String city;
	public int deviceType = 1;
	public String deviceCode;

	public HM_AdviceOpen(String token, String city, String deviceCode) {
		this.token = token;
		this.city = city;
		this.deviceCode = deviceCode;
	}


}
