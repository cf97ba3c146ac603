/*
 * Local payment signal with no server body, such as H5 pay end, pay end or a WeChat pay result,
 * optionally tagged with a payment id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * 支付单独请求
 * 
 * 
 */
public class ET_PaySpecailLogic extends ET_SpecialLogic {

	public static final int TASKID_H5_PAY_END = UUID.randomUUID().hashCode();						//h5支付结束
	public static final int TASKID_PAY_END = UUID.randomUUID().hashCode();							//支付结束
	public static final int TASKID_WEIXIN_PAY = UUID.randomUUID().hashCode();						//微信支付
	public static final int TASKID_WEIXIN_PAY_FAIL = UUID.randomUUID().hashCode();						//微信支付失败



	/**
	 * Null after the single-argument constructor runs; setPayId can attach it later.
	 */
	private String payId;

	public ET_PaySpecailLogic(int taskid) {
		this.taskId = taskid;
	}

	/**
	 * Use this form when the receiver needs to know which payment the signal is about.
	 */
	public ET_PaySpecailLogic(int taskid, String payId) {
		this.taskId = taskid;
		this.payId = payId;
	}
	
	public String getPayId() {
		return payId;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}
}
