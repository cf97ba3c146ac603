/*
 * Response wrapper for a product's usage guidance, holding a BN_DrugGetProductUsageBody in its
 * single body field.
 */
package com.android.medicine.bean.my.mydrug;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 用药建议 药品的用药说明
 */
public class BN_DrugGetProductUsage extends MedicineBaseModel{

	private BN_DrugGetProductUsageBody body;

	public BN_DrugGetProductUsageBody getBody() {
		return body;
	}

	public void setBody(BN_DrugGetProductUsageBody body) {
		this.body = body;
	}
}
