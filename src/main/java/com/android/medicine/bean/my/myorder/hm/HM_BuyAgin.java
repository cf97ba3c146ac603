/*
 * Request parameters for the buy-again call, holding the session token and the order number given
 * to the constructor.
 */
package com.android.medicine.bean.my.myorder.hm;

import com.android.devModel.HttpParamsModel;

/**
 * 再次购买接口入参
 * 
 *
 */
public class HM_BuyAgin extends HttpParamsModel {
	/**
	 * 再次购买
	 */
	public String token;
	public String orderId; // 订单编号
	

	public HM_BuyAgin(String token, String orderId) {
		super();
		this.token = token;
		this.orderId = orderId;
	}



}
