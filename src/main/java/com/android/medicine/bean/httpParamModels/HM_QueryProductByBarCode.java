/*
 * Product lookup parameters with three constructors filling barcode with region, barcode alone, or
 * store ID with key.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_QueryProductByBarCode extends HttpParamsModel {

	public String barCode;
	public String branchId;
	public String city;
	public String province;
	public String key;
	public String v;
	/**
	 * Only this overload sets v, fixed to "2.0".
	 */
	public HM_QueryProductByBarCode(String barCode, String province, String city){
		this.barCode = barCode;
		this.province = province;
		this.city = city;
		this.v="2.0";
	}
	
	/**
	 * province, city and v stay null here.
	 */
	public HM_QueryProductByBarCode( String barCode){
		this.barCode = barCode;
	}

	public HM_QueryProductByBarCode(String branchId,String key) {
		this.branchId=branchId;
		this.key=key;
	}
}
