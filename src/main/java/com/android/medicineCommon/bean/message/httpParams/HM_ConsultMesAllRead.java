/*
 * Request fields of the call that marks all consult messages read, needing only the user token.
 */
package com.android.medicineCommon.bean.message.httpParams;

import com.android.devModel.HttpParamsModel;

/** Marks all consult messages read. */
public class HM_ConsultMesAllRead extends HttpParamsModel {

	public String token;

	public HM_ConsultMesAllRead(String token) {
		this.token = token;
	}

}
