/*
 * Holds the token, platform, branch id, city and coordinates for a product query. Longitude and
 * latitude stay strings, so no number format is checked here.
 */
package com.android.medicine.bean.shoppingcar;

import com.android.devModel.HttpParamsModel;

public class HM_GetEfficacyProForSp extends HttpParamsModel {

	public String token;
	public String platform;
	public String city;
	public String branchId;
	public String longitude;
	public String latitude;

	/**
	 * branchId comes before city in the arguments, although the fields declare city first.
	 */
	public HM_GetEfficacyProForSp(String token, String platform,
			String branchId, String city, String longitude, String latitude) {
		super();
		this.token = token;
		this.platform = platform;
		this.branchId = branchId;
		this.city = city;
		this.longitude = longitude;
		this.latitude = latitude;
	}

}
