/*
 * Response model for common questions, wrapping one BN_CommonAskBody. The resultCode constructor
 * passes its code to the superclass.
 */
package com.android.medicine.bean.home.commonask;

import com.android.medicineCommon.bean.MedicineBaseModel;

// 常用问题
public class BN_CommonAsk extends MedicineBaseModel {

	private BN_CommonAskBody body;

	public BN_CommonAsk() {
	}

	public BN_CommonAsk(int resultCode) {
		super(resultCode);
	}

	/**
	 * Builds the text from body's own toString, so a missing body prints as "CommonAsk
	 * [body=null]".
	 */
	@Override
	public String toString() {
		return "CommonAsk [body=" + body + "]";
	}

	public BN_CommonAskBody getBody() {
		return body;
	}

	public void setBody(BN_CommonAskBody body) {
		this.body = body;
	}

}
