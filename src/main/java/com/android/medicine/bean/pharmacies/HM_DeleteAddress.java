/*
 * Request parameters made of two public strings, token and id, both set by the only constructor.
 */
package com.android.medicine.bean.pharmacies;

import com.android.devModel.HttpParamsModel;

public class HM_DeleteAddress extends HttpParamsModel {
	
	public String token;
	public String id;
	
	public HM_DeleteAddress(String token, String id) {
		super();
		this.token = token;
		this.id = id;
	}


	
	

}
