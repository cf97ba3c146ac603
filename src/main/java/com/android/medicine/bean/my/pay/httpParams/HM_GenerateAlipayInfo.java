/*
 * Request parameters for generating Alipay order information from an order id, a payment
 * environment and an order type.
 */
package com.android.medicine.bean.my.pay.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 生成支付宝订单信息接口入参
 * 
 *
 */
public class HM_GenerateAlipayInfo extends HttpParamsModel{
	/**
	 * 生成支付宝订单信息接口
	 */
	public String orderId ;	//订单id
	public String appEnv ;	//付款账号环境(测试环境为:测试, 生产环境为:生产)
	/**
	 * The default 1 is always overwritten, because the only constructor assigns tradeSource from
	 * its argument.
	 */
	public int tradeSource = 1 ; //订单类型(1-商城订单,2-会诊订单,3-兑豆中心购物单)
	
	public HM_GenerateAlipayInfo(String orderId,String appEnv,int tradeSource){
		this.orderId = orderId ;	//订单id
		this.appEnv  = appEnv;	//付款账号环境(测试环境为:测试, 生产环境为:生产)
		this.tradeSource = tradeSource ;
	}
	
}
