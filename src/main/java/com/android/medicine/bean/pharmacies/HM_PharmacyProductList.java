/*
 * Request parameters that hold one branchId string, set by the constructor that is declared above
 * the field.
 */
package com.android.medicine.bean.pharmacies;

import com.android.devModel.HttpParamsModel;

/**
 * 获取商品列表信息
 * 
 * 
 */
public class HM_PharmacyProductList extends HttpParamsModel {
	

	public HM_PharmacyProductList(String branchId) {
		super();
		this.branchId = branchId;
	}

	/**
	 * 药店ID
	 */
	public String branchId;

	
}
