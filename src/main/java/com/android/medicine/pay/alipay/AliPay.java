/*
 * Runs the Alipay SDK payment on a new thread and reports the raw result, joined to payId by
 * SEPARATOR, to the listener.
 */
package com.android.medicine.pay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.android.medicine.pay.PayResultListener;
import com.android.medicine.pay.PayStrategy;
import com.android.medicine.pay.PayType;

/**
 * 支付宝支付：在子线程里调用支付宝 SDK，结果与商户订单号以 "_#QZSP#_" 相连后回调
 */
public class AliPay extends PayStrategy {
	public static final String SEPARATOR = "_#QZSP#_";
	private PayResultListener payResultListener;

	@Override
	public void pay(final Activity mContext, final String prepareOrderContent, final String payId, String orderId) {
		// PayTask.pay blocks until the user finishes, so it runs off the caller's thread; the
		// listener is therefore called on this worker thread, not on the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				PayTask payTask = new PayTask(mContext);
				String result = payTask.pay(prepareOrderContent, true);
				if (payResultListener != null) {
					// Receivers split on SEPARATOR to get the SDK result and payId back apart.
					payResultListener.payResult(result + SEPARATOR + payId, PayType.ALIPAY);
				}
			}
		}).start();
	}

	@Override
	public void setPayResultListener(PayResultListener payResultListener) {
		this.payResultListener = payResultListener;
	}

	@Override
	public boolean isPlatformAPISupport() {
		// No check is made: Alipay is always reported as supported and installed.
		return true;
	}

	@Override
	public boolean isPlatformInstalled() {
		return true;
	}
}
