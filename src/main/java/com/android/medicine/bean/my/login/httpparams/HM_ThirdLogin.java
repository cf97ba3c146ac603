package com.android.medicine.bean.my.login.httpparams;

import com.android.devModel.HttpParamsModel;

/**
 * Collects nine request values: an open id, a nick name and head image url, an int channel, push
 * and device codes, a device type, a city and a branch id.
 */
public class HM_ThirdLogin extends HttpParamsModel {
	public int channel;
	public String openId;
	public String nickName;
	public String headImageUrl;
	public String pushDeviceCode;
	public String deviceCode;
	public String deviceType;
	public String city;
	public String branchId;

	/**
	 * channel is the fourth argument, although it is declared first. It is the only int, so
	 * passing a String there fails to compile, but the eight String arguments can be swapped
	 * unnoticed.
	 */
	public HM_ThirdLogin(String openId, String nickName, String headImageUrl, int channel, String pushDeviceCode, String deviceCode, String deviceType, String city, String branchId) {
		this.openId = openId;
		this.nickName = nickName;
		this.headImageUrl = headImageUrl;
		this.channel = channel;
		this.pushDeviceCode = pushDeviceCode;
		this.deviceCode = deviceCode;
		this.deviceType = deviceType;
		this.city = city;
		this.branchId = branchId;
	}
}
