/*
 * Extends MedicineBaseModel with a single BN_QueryMemberMedicinesBody, reached through getBody and
 * setBody. It is null until assigned.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_QueryMemberMedicines extends MedicineBaseModel {
	
	private BN_QueryMemberMedicinesBody body;

	public BN_QueryMemberMedicinesBody getBody() {
		return body;
	}

	public void setBody(BN_QueryMemberMedicinesBody body) {
		this.body = body;
	}
	
}
