/*
 * Its body is the plain shared body, so only apiStatus, apiMessage and the paging fields are read;
 * the body is null until set.
 */
package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

/** Answer of "consult/detail/read/all". */
public class BN_ConsultMesAllReadResponse extends MedicineBaseModel {

	private MedicineBaseModelBody body;

	public MedicineBaseModelBody getBody() {
		return body;
	}

	public void setBody(MedicineBaseModelBody body) {
		this.body = body;
	}

}
