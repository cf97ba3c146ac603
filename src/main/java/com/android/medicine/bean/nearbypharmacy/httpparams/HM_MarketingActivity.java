/*
 * Holds only a branchId for a marketing activity query, set once by the constructor.
 */
package com.android.medicine.bean.nearbypharmacy.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_MarketingActivity extends HttpParamsModel {
	public String branchId; // 药店ID

	public HM_MarketingActivity(String branchId) {
		super();
		this.branchId = branchId;
	}
	
	

}
