/*
 * Parameters holding a token and an inviter string, both fixed by the only constructor.
 */
package com.android.medicine.bean.my.commend.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_MyCommend extends HttpParamsModel {
	public String token;
	public String inviter;

	public HM_MyCommend(String token, String inviter) {
		this.token = token;
		this.inviter = inviter;
	}
}
