package com.android.medicine.pay;

/**
 * 支付结果回调
 */
public interface PayResultListener {
	/**
	 * @param payResultStr 支付结果的字符串或code
	 * @param payType      支付方式
	 */
	void payResult(String payResultStr, PayType payType);
}
