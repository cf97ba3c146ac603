/*
 * Request parameters carrying only the located city, for a city check.
 */
package com.android.medicine.bean.home.location;

import com.android.devModel.HttpParamsModel;

public class HM_CheckCity extends HttpParamsModel {

	public String city; //定位城市

	public HM_CheckCity(String city) {
		this.city = city;
	}
}
