/*
 * Models the reply to a mark-all-read call. Its body is the plain shared body type, so it carries
 * no data of its own beyond the base model.
 */
package com.android.medicine.bean.im;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_SetAllRead extends MedicineBaseModel {


	private MedicineBaseModelBody body;

	public MedicineBaseModelBody getBody() {
		return body;
	}

	public void setBody(MedicineBaseModelBody body) {
		this.body = body;
	}

}
