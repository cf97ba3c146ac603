/*
 * Carries a token, an order id and an int type. HM_Generate_Weixin has the same three fields in
 * the same constructor order.
 */
package com.android.medicine.bean.my.wallet.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_Generate_Alipay extends HttpParamsModel {
	public String token;
	public String orderId;
	public int type;

	public HM_Generate_Alipay(String token, String orderId, int type) {
		this.token = token;
		this.orderId = orderId;
		this.type = type;
	}
}
