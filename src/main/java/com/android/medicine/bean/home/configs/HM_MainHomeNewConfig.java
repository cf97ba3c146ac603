/*
 * Request parameters carrying only the city for the main home configuration request.
 */
package com.android.medicine.bean.home.configs;

import com.android.devModel.HttpParamsModel;

public class HM_MainHomeNewConfig extends HttpParamsModel {
	public String city;

	public HM_MainHomeNewConfig(String city) {
		super();
		this.city = city;
	}

}
