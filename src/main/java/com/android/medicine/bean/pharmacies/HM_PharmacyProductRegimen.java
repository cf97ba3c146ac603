/*
 * Request parameters that pair a product code, proCode, with a branchId. Both are public strings
 * set by the one constructor.
 */
package com.android.medicine.bean.pharmacies;

import com.android.devModel.HttpParamsModel;

/**
 * 推荐列表
 * 
 */
public class HM_PharmacyProductRegimen extends HttpParamsModel {

	/**
	 * 商品编码
	 */
	public String proCode;

	/**
	 * 药店id
	 */
	public String branchId;

	public HM_PharmacyProductRegimen(String proCode, String branchId) {
		super();
		this.proCode = proCode;
		this.branchId = branchId;
	}

}
