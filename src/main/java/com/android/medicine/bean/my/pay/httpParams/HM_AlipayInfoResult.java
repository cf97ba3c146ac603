/*
 * Request parameters for querying an Alipay payment result by trade number.
 */
package com.android.medicine.bean.my.pay.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 支付宝信息最终支付结果查询
 * 
 *
 */
public class HM_AlipayInfoResult extends HttpParamsModel{
	/**
	 * 支付宝信息最终支付结果查询
	 */
	public String outTradeNo; // 订单编号
	/**
	 * Defaults to 1 and has no constructor argument, so other order types need this field set
	 * directly.
	 */
	public int tradeSource = 1 ; //订单类型(1-商城订单,2-会诊订单,3-兑豆中心购物单)
	
	public HM_AlipayInfoResult(String outTradeNo){
		this.outTradeNo = outTradeNo ;
	}
}
