/*
 * Response model pairing the shared base fields with a common disease body, read and written
 * through one accessor pair.
 */
package com.android.medicine.bean.quickCheck.disease;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_DiseaseCommon extends MedicineBaseModel {
	private BN_DiseaseCommonBody body;

	public BN_DiseaseCommonBody getBody() {
		return body;
	}

	public void setBody(BN_DiseaseCommonBody body) {
		this.body = body;
	}
	
}
