/*
 * Picks a payment strategy once, in the constructor, then forwards the listener and each pay call
 * to it along with the stored activity.
 */
package com.android.medicine.pay;

import android.app.Activity;

import com.android.medicine.pay.alipay.AliPay;
import com.android.medicine.pay.weixin.WeixinPay;

/**
 * 按支付方式选出支付策略并发起支付
 */
public class PayContext {
	private Activity activity;
	private PayStrategy payStrategy;

	public PayContext(Activity activity, PayType payType) {
		this.activity = activity;
		// Any type other than WEIXIN, null included, falls back to AliPay.
		if (payType == PayType.WEIXIN) {
			payStrategy = new WeixinPay();
		} else {
			payStrategy = new AliPay();
		}
	}

	public void setPayResultListener(PayResultListener payResultListener) {
		payStrategy.setPayResultListener(payResultListener);
	}

	public void pay(String prepareOrderContent, String payId, String orderId) {
		payStrategy.pay(activity, prepareOrderContent, payId, orderId);
	}
}
