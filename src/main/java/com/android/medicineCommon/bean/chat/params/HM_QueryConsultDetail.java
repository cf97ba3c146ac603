/*
 * Carries the consult id and token for the query, both set by the single constructor; consultId is
 * a primitive long.
 */
package com.android.medicineCommon.bean.chat.params;

import com.android.devModel.HttpParamsModel;

/** Query of a consult's messages. */
public class HM_QueryConsultDetail extends HttpParamsModel {

	public long consultId;
	public String token;

	public HM_QueryConsultDetail(long consultId, String token) {
		this.consultId = consultId;
		this.token = token;
	}

}
