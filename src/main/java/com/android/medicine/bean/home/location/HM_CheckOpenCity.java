/*
 * Request parameters that identify a city by province and city, both passed to the constructor.
 */
package com.android.medicine.bean.home.location;

import com.android.devModel.HttpParamsModel;

public class HM_CheckOpenCity extends HttpParamsModel {
	public String province;
	public String city;

	public HM_CheckOpenCity(String province, String city) {
		this.province = province;
		this.city = city;
	}
}
