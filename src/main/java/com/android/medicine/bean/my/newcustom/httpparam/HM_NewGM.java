/*
 * Carries a token and a city as request parameters, taken by the constructor in that order.
 */
package com.android.medicine.bean.my.newcustom.httpparam;

import com.android.devModel.HttpParamsModel;

public class HM_NewGM extends HttpParamsModel {
	public String token;
	public String city;

	public HM_NewGM(String token, String city) {
		this.token = token;
		this.city = city;
	}
}
