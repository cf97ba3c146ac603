/*
 * Response model holding a BN_ProductBody; it offers a no-argument constructor beside one that
 * takes an event type for MedicineBaseModel.
 */
package com.android.medicine.bean.quickCheck.product;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_ProductResponse extends MedicineBaseModel{
	
	private BN_ProductBody body;
	
	/**
	 * Leaves the base fields to the superclass's no-argument constructor.
	 */
	public BN_ProductResponse(){}
	
	public BN_ProductResponse(String event_type){
		super(event_type);
	}
	
	public BN_ProductBody getBody() {
		return body;
	}

	public void setBody(BN_ProductBody body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "BN_ProductResponse [body=" + body + "]";
	}
	
	

}
