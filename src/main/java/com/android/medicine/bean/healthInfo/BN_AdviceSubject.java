/*
 * Wraps one BN_AdviceSubjectBody via getter and setter, built through the implicit no-argument
 * constructor.
 */
package com.android.medicine.bean.healthInfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_AdviceSubject extends MedicineBaseModel{

	private BN_AdviceSubjectBody body;

	public BN_AdviceSubjectBody getBody() {
		return body;
	}

	public void setBody(BN_AdviceSubjectBody body) {
		this.body = body;
	}
	
	
}
