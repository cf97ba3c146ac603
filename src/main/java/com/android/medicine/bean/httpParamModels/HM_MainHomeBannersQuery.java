/*
 * Banner query parameters on HM_DBquery that carry only a city.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HM_DBquery;

public class HM_MainHomeBannersQuery extends HM_DBquery{

	public String city;
	
	public HM_MainHomeBannersQuery( String city){
		this.city = city;
	}
	
}
