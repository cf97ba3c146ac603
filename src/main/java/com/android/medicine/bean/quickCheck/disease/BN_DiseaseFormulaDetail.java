/*
 * Response model for formula details, wrapping a body that holds the detail entries.
 */
package com.android.medicine.bean.quickCheck.disease;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_DiseaseFormulaDetail extends MedicineBaseModel {

	private BN_DiseaseFormulaDetailBody body;

	public BN_DiseaseFormulaDetailBody getBody() {
		return body;
	}

	public void setBody(BN_DiseaseFormulaDetailBody body) {
		this.body = body;
	}
	public BN_DiseaseFormulaDetail(){
		super();
	}
	/**
	 * Each constructor forwards straight to the matching base constructor, taking either nothing,
	 * a result code or an event type.
	 */
	public BN_DiseaseFormulaDetail(int resultCode){
		super(resultCode);
	}
	public BN_DiseaseFormulaDetail(String eventType) {
		super(eventType);
	}
}
