// Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask), which no registry serves;
// the program's com.android.medicine.pay.alipay code calls it. Billing: no payment is ever made.
// pay() records the order string (getOrders) and answers in the SDK's result format,
// "resultStatus={6001};memo={...};result={}" (6001: cancelled by the user), unless a test's own
// call to setStubResultStatus sets another status (9000 is success).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PayTask {
	private static String resultStatus = "6001";
	private static final List<String> orders = new ArrayList<String>();

	public PayTask(Activity activity) {
	}

	/** For tests only: the status later payments answer with (default "6001", cancelled). */
	public static synchronized void setStubResultStatus(String status) {
		resultStatus = status;
	}

	/** Every order string paid so far, oldest first. */
	public static synchronized List<String> getOrders() {
		return new ArrayList<String>(orders);
	}

	private static synchronized String record(String orderInfo) {
		orders.add(orderInfo);
		return resultStatus;
	}

	/** Pays the order; returns the result string. */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		String status = record(orderInfo);
		String memo = "9000".equals(status) ? "" : "not paid";
		return "resultStatus={" + status + "};memo={" + memo + "};result={}";
	}
}
