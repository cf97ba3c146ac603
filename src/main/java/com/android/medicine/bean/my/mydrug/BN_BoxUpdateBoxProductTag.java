/*
 * Response wrapper for changing a medicine entry's tag; it reuses the shared BN_CommonBody type as
 * its body.
 */
package com.android.medicine.bean.my.mydrug;

import com.android.medicine.bean.BN_CommonBody;
import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 修改我的用药标签
 */
public class BN_BoxUpdateBoxProductTag extends MedicineBaseModel{

	private BN_CommonBody body ;

	public BN_CommonBody getBody() {
		return body;
	}

	public void setBody(BN_CommonBody body) {
		this.body = body;
	}
}
