/*
 * Order-check parameters: an order ID, plus a token that only the two-argument constructor fills.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_CouponOrderCheck extends HttpParamsModel{

	public String orderId;

	public String token;
	public HM_CouponOrderCheck(String orderId){
		this.orderId = orderId;
	}

	public HM_CouponOrderCheck(String orderId,String token){
		this.orderId = orderId;
		this.token=token;
	}
	
	/**
	 * Neither constructor sets code; it starts null.
	 */
	public String code;
}
