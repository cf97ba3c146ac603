/*
 * Request parameters for querying a product's usage information by product id.
 */
package com.android.medicine.bean.my.mydrug.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 
 * 查询药品的服用信息
 * 
 *
 */
public class HM_DrugGetProductUsage   extends HttpParamsModel {


	//商品ID
	public String proId;
	
	
	
	public HM_DrugGetProductUsage() {
		super();
	}

	/**
	 * The argument productId is stored in the field proId.
	 */
	public HM_DrugGetProductUsage(String productId) {
		super();
		this.proId = productId;
		
	}
	
}
