/*
 * Response wrapper for setting every message box entry read; the constructor forwards the event
 * type to the base, and the typed body starts null.
 */
package com.android.medicine.bean.messagebox;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_SetMessageBoxAllRead extends MedicineBaseModel{

	private BN_SetMessageBoxAllReadBody body;

	public BN_SetMessageBoxAllRead(String eventType) {
		super(eventType);
	}

	public BN_SetMessageBoxAllReadBody getBody() {
		return body;
	}

	public void setBody(BN_SetMessageBoxAllReadBody body) {
		this.body = body;
	}
	
}
