/*
 * Request fields of the consult notice query: the user token and the int view value, both set by
 * the constructor.
 */
package com.android.medicineCommon.bean.message.httpParams;

import com.android.devModel.HttpParamsModel;

/** Query of the consult notices. */
public class HM_ConsultPharmacistNoti extends HttpParamsModel {

	public String token;
	public int view;

	public HM_ConsultPharmacistNoti(String token, int view) {
		this.token = token;
		this.view = view;
	}

}
