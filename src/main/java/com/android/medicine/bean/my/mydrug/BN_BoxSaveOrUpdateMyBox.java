/*
 * Response wrapper for saving or updating a medicine entry; the body type it holds declares no
 * fields of its own.
 */
package com.android.medicine.bean.my.mydrug;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 保存我的用药
 */
public class BN_BoxSaveOrUpdateMyBox  extends MedicineBaseModel{
	private BN_BoxSaveOrUpdateMyBoxBody body ;

	public BN_BoxSaveOrUpdateMyBoxBody getBody() {
		return body;
	}

	public void setBody(BN_BoxSaveOrUpdateMyBoxBody body) {
		this.body = body;
	}
}
