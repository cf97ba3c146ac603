/*
 * Response wrapper for member detail, with a public body field plus matching accessors.
 */
package com.android.medicine.bean.my.personinfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_QueryMemberDetail extends MedicineBaseModel {

	public BN_QueryMemberDetailBody body;

	public BN_QueryMemberDetailBody getBody() {
		return body;
	}

	public void setBody(BN_QueryMemberDetailBody body) {
		this.body = body;
	}

	/**
	 * The text includes body's own toString output, or "null" when body is unset.
	 */
	@Override
	public String toString() {
		return "BN_QueryMemberDetail [body=" + body + "]";
	}

}
