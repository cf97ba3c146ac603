/*
 * Extends MedicineBaseModel with one BN_SimilarDrugsBody field, exposed through getBody and
 * setBody. It is null until assigned.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_SimilarDrugs extends MedicineBaseModel {

	private BN_SimilarDrugsBody body;

	public BN_SimilarDrugsBody getBody() {
		return body;
	}

	public void setBody(BN_SimilarDrugsBody body) {
		this.body = body;
	}
	
}
