/*
 * Serializable response model whose body is one BN_PromotionData; its only constructor takes an
 * event type for the base class.
 */
package com.android.medicine.bean.quickCheck.product;

import com.android.medicineCommon.bean.MedicineBaseModel;

import java.io.Serializable;

public class BN_PromotionResponse  extends  MedicineBaseModel implements Serializable{
	/**
	 * Fixed at 1L; serialized instances read back only into a class that declares the same value.
	 */
	private static final long serialVersionUID = 1L;

	
	 private BN_PromotionData body;


	public BN_PromotionData getBody() {
		return body;
	}


	public void setBody(BN_PromotionData body) {
		this.body = body;
	}


	@Override
	public String toString() {
		return "BN_PromotionResponse [body=" + body + "]";
	}
	
	public BN_PromotionResponse(String event_type){
		super(event_type);
	}
	
	
	

}
