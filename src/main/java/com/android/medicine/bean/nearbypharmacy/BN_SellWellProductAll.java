/*
 * Pairs a MedicineBaseModel with a BN_sellWellProductBody of hot-selling products; body is public
 * and null until assigned.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 热销产品
 */
public class BN_SellWellProductAll extends MedicineBaseModel {
	
	public BN_sellWellProductBody body;

	public BN_sellWellProductBody getBody() {
		return body;
	}

	public void setBody(BN_sellWellProductBody body) {
		this.body = body;
	}
	
	
}
