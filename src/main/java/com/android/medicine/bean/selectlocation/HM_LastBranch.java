/*
 * Request parameters for the last-branch lookup, carrying only the user token passed to the
 * constructor.
 */
package com.android.medicine.bean.selectlocation;

import com.android.devModel.HttpParamsModel;

public class HM_LastBranch extends HttpParamsModel {
	public String token;

	public HM_LastBranch(String token) {
		this.token = token;
	}

}
