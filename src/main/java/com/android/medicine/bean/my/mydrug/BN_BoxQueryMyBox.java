/*
 * Response wrapper for the user's medicine box, holding a BN_BoxQueryMyBoxBody.
 */
package com.android.medicine.bean.my.mydrug;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * get my medicine info
 */
public class BN_BoxQueryMyBox extends MedicineBaseModel {
	private BN_BoxQueryMyBoxBody body ;

	/**
	 * 构造
	 * @param eventType : 事件类型
	 */
	public BN_BoxQueryMyBox (String eventType){
		// The event type goes straight to the base-class constructor; body stays null with either
		// constructor.
		super(eventType);
	}

	public BN_BoxQueryMyBox (){
		// 不做任何处理
	}

	public BN_BoxQueryMyBoxBody getBody() {
		return body;
	}

	public void setBody(BN_BoxQueryMyBoxBody body) {
		this.body = body;
	}
}
