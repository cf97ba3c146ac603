/*
 * Carries a token and a ruleId as request parameters, taken by the constructor in that order.
 */
package com.android.medicine.bean.my.wallet.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_Cz_OrderSubmit extends HttpParamsModel {
	public String token;
	public String ruleId;

	public HM_Cz_OrderSubmit(String token, String ruleId) {
		this.token = token;
		this.ruleId = ruleId;
	}
}
