/*
 * Models the reply to a spread request. Like the mark-all-read reply, it holds only the shared
 * base body type, with no extra payload fields.
 */
package com.android.medicine.bean.im;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_Spread extends MedicineBaseModel {


	private MedicineBaseModelBody body;

	public MedicineBaseModelBody getBody() {
		return body;
	}

	public void setBody(MedicineBaseModelBody body) {
		this.body = body;
	}

}
