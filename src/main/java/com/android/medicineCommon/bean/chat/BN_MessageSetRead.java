/*
 * Its body is the plain shared body, so only apiStatus, apiMessage and paging are read from the
 * answer; the body stays null until set.
 */
package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

/** Answer of "consult/detail/read". */
public class BN_MessageSetRead extends MedicineBaseModel {

	private MedicineBaseModelBody body;

	public MedicineBaseModelBody getBody() {
		return body;
	}

	public void setBody(MedicineBaseModelBody body) {
		this.body = body;
	}

}
