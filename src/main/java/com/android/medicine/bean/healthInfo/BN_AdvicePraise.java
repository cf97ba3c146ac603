/*
 * Keeps its body typed as the base MedicineBaseModelBody rather than a dedicated subclass, so any
 * body subtype can be stored; construction requires an eventType.
 */
package com.android.medicine.bean.healthInfo;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_AdvicePraise extends MedicineBaseModel{

	public BN_AdvicePraise(String eventType) {
		super(eventType);
	}

	public MedicineBaseModelBody getBody() {
		return body;
	}

	public void setBody(MedicineBaseModelBody body) {
		this.body = body;
	}

	private MedicineBaseModelBody body;

}
