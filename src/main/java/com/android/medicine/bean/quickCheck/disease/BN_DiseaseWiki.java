/*
 * Response model for the disease wiki, wrapping one body.
 */
package com.android.medicine.bean.quickCheck.disease;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 疾病维基
 * 
 * 
 */
public class BN_DiseaseWiki extends MedicineBaseModel {

	private BN_DiseaseWikiBody body;

	public BN_DiseaseWikiBody getBody() {
		return body;
	}

	public void setBody(BN_DiseaseWikiBody body) {
		this.body = body;
	}

	/**
	 * Builds the text from the body's own toString, and prints null when no body has been set.
	 */
	@Override
	public String toString() {
		return "BN_DiseaseWiki [body=" + body + "]";
	}

}
