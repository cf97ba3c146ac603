/*
 * Request parameters for fetching one order's details; the constructor takes orderId before token,
 * unlike HM_BuyAgin and HM_OrderOperator.
 */
package com.android.medicine.bean.my.myorder.hm;

import com.android.devModel.HttpParamsModel;

/**
 * 订单详情请求
 * 
 * 
 */
public class HM_QueryOrderDetail extends HttpParamsModel {
	/**
	 * 查询订单详情
	 * 
	 */
	public String orderId; // 订单
	public String token;

	public HM_QueryOrderDetail(String orderId,String token) {
		super();
		this.orderId = orderId;
		this.token = token;
	}
	
	
	
}
