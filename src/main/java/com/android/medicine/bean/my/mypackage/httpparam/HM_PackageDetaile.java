/*
 * Carries a token and a record id as request parameters, taken by the constructor in that order.
 */
package com.android.medicine.bean.my.mypackage.httpparam;

import com.android.devModel.HttpParamsModel;

public class HM_PackageDetaile extends HttpParamsModel {
	public String token;
	public String recordId;

	public HM_PackageDetaile(String token, String recordId) {
		this.token = token;
		this.recordId = recordId;
	}
}
