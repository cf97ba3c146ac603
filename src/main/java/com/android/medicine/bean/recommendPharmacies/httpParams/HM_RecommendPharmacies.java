/*
 * Request parameters for the pharmacy recommendation call: province, city, longitude and latitude
 * as strings, plus type and size strings, all set once by the constructor and left public.
 */
package com.android.medicine.bean.recommendPharmacies.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_RecommendPharmacies extends HttpParamsModel{
  public 	String province ;
  public String city;
  public	String longitude;
  public String latitude;
  public String type ;
  public String size ;
  
public HM_RecommendPharmacies(String province, String city, String longitude,
		String latitude, String type, String size) {
	super();
	this.province = province;
	this.city = city;
	this.longitude = longitude;
	this.latitude = latitude;
	this.type = type;
	this.size = size;
}

/**
 * String concatenation prints any unset field as the text null, so the output shows exactly which
 * parameters were missing.
 */
@Override
public String toString() {
	return "HM_RecommendPharmacies [province=" + province + ", city=" + city
			+ ", longitude=" + longitude + ", latitude=" + latitude + ", type="
			+ type + ", size=" + size + "]";
}
  
  
}
