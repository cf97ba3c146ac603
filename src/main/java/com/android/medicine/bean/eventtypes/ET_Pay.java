/*
 * Carries payment server responses, with one task id per request kind: wallet info, the cashier
 * pay request, the pay or top-up result, and building Alipay or WeChat pay data, including
 * payments from third-party pages. Receivers branch on taskId to decide how to read the body.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

/**
 * 支付
 */
public class ET_Pay extends ET_Base {

	public ET_Pay(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	/**
	 * Each id here is an independent random hash that stays fixed only for the life of the
	 * process.
	 */
	public static final int TASKID_WALLET_INFO = java.util.UUID.randomUUID()
			.hashCode();// 钱包信息
	public static final int TASKID_H5_PAY_REQUEST = java.util.UUID.randomUUID()
			.hashCode(); //收银台付款申请
	public static final int TASKID_PAY_INFO_RESULT = java.util.UUID.randomUUID()
			.hashCode();//付款或充值
	public static final int TASKID_GENERATE_ALIPAY_INFO = java.util.UUID.randomUUID()
			.hashCode();// 	生成支付宝支付信息
	public static final int TASKID_WEIXIN_PAY_INFO_RESULT = java.util.UUID.randomUUID()
			.hashCode();// 	生成微信支付信息
	public static final int TASKID_GENERATE_WEIXIN_INFO = java.util.UUID.randomUUID()
			.hashCode();//	生成微信支付信息

	public static final int TASKID_UNKNOW_PAGE_PAY_INFO_RESULT = java.util.UUID.randomUUID()
			.hashCode();//第三方页面支付 	支付宝

	public static final int TASKID_UNKNOW_PAGE_WEIXIN_PAY_INFO_RESULT = java.util.UUID.randomUUID()
			.hashCode();//第三方页面支付 	微信
}
