/*
 * Extends MedicineBaseModel with the shared BN_CommonBody as its body, accessed through getBody
 * and setBody. It is null until assigned.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicine.bean.BN_CommonBody;
import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_UpdateTag extends MedicineBaseModel {
	
	private BN_CommonBody body;

	public BN_CommonBody getBody() {
		return body;
	}

	public void setBody(BN_CommonBody body) {
		this.body = body;
	}
	
}
