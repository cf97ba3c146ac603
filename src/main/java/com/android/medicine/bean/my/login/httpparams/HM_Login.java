/*
 * Bundles four login request parameters as public fields on HttpParamsModel.
 */
package com.android.medicine.bean.my.login.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_Login extends HttpParamsModel {
	public String password;
	public String account;
	public String deviceCode;
	public String pushDeviceCode;

	/**
	 * Arguments come as account, password, deviceCode, pushDeviceCode, which is not the field
	 * order. All four are Strings, so swapping the first two still compiles.
	 */
	public HM_Login(String account, String password, String deviceCode, String pushDeviceCode) {
		this.account = account;
		this.password = password;
		this.deviceCode = deviceCode;
		this.pushDeviceCode = pushDeviceCode;
	}
}
