/*
 * Carries a mobile number, a code and a new password. All three are Strings, taken by the
 * constructor in that order.
 */
package com.android.medicine.bean.my.personinfo;

import com.android.devModel.HttpParamsModel;

public class HM_ResetPassword extends HttpParamsModel {
	public String mobile;
	public String code;
	public String newPassword;

	public HM_ResetPassword(String mobile, String code, String newPassword) {
		this.mobile = mobile;
		this.code = code;
		this.newPassword = newPassword;
	}
}
