/*
 * Wraps only the order id of a submitted order, with no token.
 */
package com.android.medicine.bean.shoppingcar;

import com.android.devModel.HttpParamsModel;

public class HM_SubmitSuccess extends HttpParamsModel {
	public String orderId;

	public HM_SubmitSuccess(String orderId) {
		super();
		this.orderId = orderId;
	}

}
