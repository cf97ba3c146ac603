/*
 * Response wrapper whose only constructor passes an event type to MedicineBaseModel. It carries a
 * BN_RegimenBody payload, which is null until setBody runs.
 */
package com.android.medicine.bean.pharmacies;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 病名实体 返回结果
 *
 */
public class BN_RegimenResponse extends MedicineBaseModel {

	private BN_RegimenBody body;

	public BN_RegimenBody getBody() {
		return body;
	}

	public void setBody(BN_RegimenBody body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "BN_ProductResponse [body=" + body + "]";
	}

	public BN_RegimenResponse(String eventType) {
		super(eventType);
	}

}
