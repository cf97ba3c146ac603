/*
 * Response model holding a BN_DrugBody; its only constructor passes an event type to
 * MedicineBaseModel, so every instance is built with one.
 */
package com.android.medicine.bean.quickCheck.product;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_DrugResponse extends MedicineBaseModel{
	
	private BN_DrugBody body;

	public BN_DrugBody getBody() {
		return body;
	}

	public void setBody(BN_DrugBody body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "BN_ProductResponse [body=" + body + "]";
	}

	public BN_DrugResponse(String event_type){
		super(event_type);
	}



}
