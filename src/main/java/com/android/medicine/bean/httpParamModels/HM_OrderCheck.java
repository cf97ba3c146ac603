/*
 * Request parameters holding a single code string from the constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_OrderCheck extends HttpParamsModel{

	public String code;
	
	
	public HM_OrderCheck(String code){
		this.code = code;
	}
	
}
