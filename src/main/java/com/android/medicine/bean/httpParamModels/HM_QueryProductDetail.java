package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_QueryProductDetail extends HttpParamsModel{

	/**
	 * The null initializer is always overwritten, since this constructor is the only one.
	 */
	public String proId = null;
	
	public HM_QueryProductDetail( String proId ){
		this.proId = proId;
	}
	
}
