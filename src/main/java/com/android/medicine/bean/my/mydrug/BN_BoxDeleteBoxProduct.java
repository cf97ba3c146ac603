/*
 * Response wrapper for deleting a medicine entry; it reuses the shared BN_CommonBody type as its
 * body.
 */
package com.android.medicine.bean.my.mydrug;

import com.android.medicine.bean.BN_CommonBody;
import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 删除我的用药
 */
public class BN_BoxDeleteBoxProduct extends MedicineBaseModel{
	private BN_CommonBody body ;

	public BN_CommonBody getBody() {
		return body;
	}

	public void setBody(BN_CommonBody body) {
		this.body = body;
	}
}
