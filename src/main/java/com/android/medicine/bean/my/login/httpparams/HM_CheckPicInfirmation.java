/*
 * Request parameters for checking a picture verification code; the fields are public and the
 * three-argument constructor is the only one.
 */
package com.android.medicine.bean.my.login.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_CheckPicInfirmation extends HttpParamsModel {

	public String mobile; // 手机号
	public int type;  // 1-登录,2-注册
	public String imageCode; // 图形验证码
	public HM_CheckPicInfirmation(String mobile, int type, String imageCode) {
		super();
		this.mobile = mobile;
		this.type = type;
		this.imageCode = imageCode;
	}
}
