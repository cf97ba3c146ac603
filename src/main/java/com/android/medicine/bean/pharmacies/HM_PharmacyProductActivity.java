/*
 * Request parameters that hold a single branchProId string, supplied through the only constructor.
 */
package com.android.medicine.bean.pharmacies;

import com.android.devModel.HttpParamsModel;

public class HM_PharmacyProductActivity extends HttpParamsModel {

	public String branchProId;

	public HM_PharmacyProductActivity(String branchProId) {
		super();
		this.branchProId = branchProId;
	}

	
}
