/*
 * Response wrapper for the message box list that holds a typed body; its constructor passes the
 * event type to the shared model base.
 */
package com.android.medicine.bean.messagebox;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_MessageBoxList extends MedicineBaseModel{

	public BN_MessageBoxList(String eventType) {
		super(eventType);
	}

	private BN_MessageBoxListBody body;

	public BN_MessageBoxListBody getBody() {
		return body;
	}

	public void setBody(BN_MessageBoxListBody body) {
		this.body = body;
	}

}
