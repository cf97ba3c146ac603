/*
 * Carries a token and a rechargeId as request parameters, taken by the constructor in that order.
 */
package com.android.medicine.bean.my.wallet.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_Cz_OrderDetail extends HttpParamsModel {
	public String token;
	public String rechargeId;

	public HM_Cz_OrderDetail(String token, String rechargeId) {
		this.token = token;
		this.rechargeId = rechargeId;
	}
}
