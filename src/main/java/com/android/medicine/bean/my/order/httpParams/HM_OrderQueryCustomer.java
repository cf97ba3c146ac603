/*
 * Paged request parameters for the customer order query.
 */
package com.android.medicine.bean.my.order.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_OrderQueryCustomer extends HttpParamsModel{
	public String token ;
	/**
	 * page starts at 0 unless assigned, and pageSize defaults to 10.
	 */
	public int page  ;
	public int pageSize = 10 ;
	
	public HM_OrderQueryCustomer(String token){
		this.token = token;
	}
}
