/*
 * Request parameters that hold only a branchId, set through the constructor.
 */
package com.android.medicine.bean.pharmacies;

import com.android.devModel.HttpParamsModel;

public class HM_PharmacyDetailNew extends HttpParamsModel {

	public String branchId;
	
	public HM_PharmacyDetailNew(String branchId) {
		super();
		this.branchId = branchId;
	}

	
}
