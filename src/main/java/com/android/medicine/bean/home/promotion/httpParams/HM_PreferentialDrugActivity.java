/*
 * Request parameters for one product's promotion activity: city, longitude, latitude and product
 * id. All four are public strings, which the constructor assigns exactly as given, with no checks.
 */
package com.android.medicine.bean.home.promotion.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_PreferentialDrugActivity extends HttpParamsModel {

	public String city;
	public String longitude;
	public String latitude;

	public String proId;

	public HM_PreferentialDrugActivity(String city, String longitude,
			String latitude, String proId) {
		this.city = city;
		this.longitude = longitude;
		this.latitude = latitude;
		this.proId = proId;

	}

}
