/*
 * Response model holding a BN_GetSearchKeywordsBody, which in turn holds the keyword list.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_GetSearchKeywords extends MedicineBaseModel{
	
	private BN_GetSearchKeywordsBody body;

	public BN_GetSearchKeywordsBody getBody() {
		return body;
	}

	public void setBody(BN_GetSearchKeywordsBody body) {
		this.body = body;
	}
}
