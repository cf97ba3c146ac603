/*
 * Request parameters with branchId, city and lng/lat coordinates as strings. The constructor takes
 * lng before lat.
 */
package com.android.medicine.bean.pharmacies;

import com.android.devModel.HttpParamsModel;

public class HM_PharmacyDetail_Society extends HttpParamsModel {

	public String branchId;
	public String city;
	public String lng;
	public String lat;

	public HM_PharmacyDetail_Society(String branchId, String city, String lng, String lat) {
		super();
		this.branchId = branchId;
		this.city = city;
		this.lng = lng;
		this.lat = lat;
	}

}
