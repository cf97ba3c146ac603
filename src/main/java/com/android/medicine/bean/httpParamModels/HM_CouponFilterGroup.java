/*
 * Request parameters holding only a city name, set by the single constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_CouponFilterGroup extends HttpParamsModel{

	public String city;
	

	public HM_CouponFilterGroup( String city) {
		super();
	
		this.city = city;
	}
	
}
