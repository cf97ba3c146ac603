/*
 * Payment methods, each with the fixed integer that value() returns.
 */
package com.android.medicine.pay;

/**
 * 支付方式；value() 是放进 Bundle 里传递的整数
 */
public enum PayType {
	ALIPAY(1), WEIXIN(2);

	private final int value;

	PayType(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
