/*
 * Abstract base that each payment method implements: pay starts a payment, and its outcome goes to
 * the listener set through setPayResultListener.
 */
package com.android.medicine.pay;

import android.app.Activity;

/**
 * 一种支付方式（支付宝、微信）
 */
public abstract class PayStrategy {

	/**
	 * @param prepareOrderContent 服务端生成的支付信息
	 * @param payId               商户订单号（outTradeNo），随结果一起回传
	 * @param orderId             订单号
	 */
	public abstract void pay(Activity mContext, String prepareOrderContent, String payId, String orderId);

	public abstract void setPayResultListener(PayResultListener payResultListener);

	public abstract boolean isPlatformAPISupport();

	public abstract boolean isPlatformInstalled();
}
