/*
 * Response model for disease formulas: the inherited base fields plus one body whose list carries
 * the formula entries.
 */
package com.android.medicine.bean.quickCheck.disease;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_DiseaseFormula extends MedicineBaseModel {
	
	private BN_DiseaseFormulaBody body;

	public BN_DiseaseFormulaBody getBody() {
		return body;
	}

	public void setBody(BN_DiseaseFormulaBody body) {
		this.body = body;
	}

}
