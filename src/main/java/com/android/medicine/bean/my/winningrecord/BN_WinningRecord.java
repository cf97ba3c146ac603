/*
 * Wraps one BN_WinningRecordBody on top of MedicineBaseModel, and the body stays null until
 * setBody is called.
 */
package com.android.medicine.bean.my.winningrecord;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_WinningRecord extends MedicineBaseModel {

	private BN_WinningRecordBody body;

	public BN_WinningRecordBody getBody() {
		return body;
	}

	public void setBody(BN_WinningRecordBody body) {
		this.body = body;
	}

}
