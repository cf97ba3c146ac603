/*
 * Response model wrapping a problem detail body; toString prints the body through its own
 * toString, or null when none is set.
 */
package com.android.medicine.bean.home.commonaskdetail;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_ProblemDetailList extends MedicineBaseModel {

	private BN_ProblemDetailListBody body;

	@Override
	public String toString() {
		return "CommonAskCategories [body=" + body + "]";
	}

	public BN_ProblemDetailListBody getBody() {
		return body;
	}

	public void setBody(BN_ProblemDetailListBody body) {
		this.body = body;
	}


}
