/*
 * Carries seven String request values: a mobile number and a code, push and device codes, a device
 * type, a city and a branch id.
 */
package com.android.medicine.bean.my.login.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_ValidCodeLogin extends HttpParamsModel {
	public String code;
	public String city;
	public String mobile;
	public String pushDeviceCode;
	public String deviceCode;
	public String deviceType;
	public String branchId;

	/**
	 * mobile comes first and code second, the reverse of the field order. Every argument is a
	 * String, so a swap is not caught by the compiler.
	 */
	public HM_ValidCodeLogin(String mobile, String code, String pushDeviceCode, String deviceCode, String deviceType, String city, String branchId) {
		this.mobile = mobile;
		this.code = code;
		this.pushDeviceCode = pushDeviceCode;
		this.deviceCode = deviceCode;
		this.deviceType = deviceType;
		this.city = city;
		this.branchId = branchId;
	}
}
