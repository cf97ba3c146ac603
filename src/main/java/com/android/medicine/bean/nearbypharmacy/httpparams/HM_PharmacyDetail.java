/*
 * Holds just the groupId for a pharmacy detail query, set by the constructor.
 */
package com.android.medicine.bean.nearbypharmacy.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_PharmacyDetail extends HttpParamsModel {

	public String groupId;

	public HM_PharmacyDetail(String groupId) {
		super();
		this.groupId = groupId;
	}
	
}
