/*
 * Response model that puts a recommended-pharmacies body on top of the shared base model; callers
 * read the pharmacy list through getBody.
 */
package com.android.medicine.bean.recommendPharmacies;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_RecommendPharmacies extends MedicineBaseModel {

	private BN_RecommendPharmaciesBody  body;

	public BN_RecommendPharmaciesBody getBody() {
		return body;
	}

	public void setBody(BN_RecommendPharmaciesBody body) {
		this.body = body;
	}
 
	
}
