/*
 * Request parameters for checking a mobile number, holding the session token and the number.
 */
package com.android.medicine.bean.my.personinfo;

import com.android.devModel.HttpParamsModel;

/**
 * 校验手机号码
 * 
 *
 */
public class HM_CheckMobile extends HttpParamsModel {

	public String token; // TOKEN
	public String mobile; // 手机号码

	public HM_CheckMobile(String token, String mobile) {
		super();
		this.token = token;
		this.mobile = mobile;
	}

}
