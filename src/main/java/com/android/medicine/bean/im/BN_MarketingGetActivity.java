/*
 * Wraps the reply to an activity lookup: the base model's fields plus one
 * BN_MarketingActivitiesBodyData body, which stays null until setBody is called.
 */
package com.android.medicine.bean.im;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_MarketingGetActivity extends MedicineBaseModel{

	private BN_MarketingActivitiesBodyData body;

	public BN_MarketingActivitiesBodyData getBody() {
		return body;
	}

	public void setBody(BN_MarketingActivitiesBodyData body) {
		this.body = body;
	}

}
