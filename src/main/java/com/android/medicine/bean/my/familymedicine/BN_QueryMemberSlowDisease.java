/*
 * Extends MedicineBaseModel with a BN_QueryMemberSlowDiseaseBody. The field is public, so it can
 * be used directly or through getBody and setBody.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_QueryMemberSlowDisease extends MedicineBaseModel{
	public BN_QueryMemberSlowDiseaseBody body;

	public BN_QueryMemberSlowDiseaseBody getBody() {
		return body;
	}

	public void setBody(BN_QueryMemberSlowDiseaseBody body) {
		this.body = body;
	}
	

}
