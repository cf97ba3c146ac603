/*
 * Carries a mobile number, an int type and a code; the constructor takes them in the order mobile,
 * type, code.
 */
package com.android.medicine.bean.my.login.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_ValidVerifyCodeOnlycheck extends HttpParamsModel {
	public String code;
	public String mobile;
	public int type;

	public HM_ValidVerifyCodeOnlycheck(String mobile, int type, String code) {
		this.mobile = mobile;
		this.type = type;
		this.code = code;
	}
}
