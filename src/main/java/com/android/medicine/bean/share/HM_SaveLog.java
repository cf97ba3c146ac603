/*
 * Extends HttpParamsModel with seven public fields, all filled by the single constructor.
 */
package com.android.medicine.bean.share;

import com.android.devModel.HttpParamsModel;

public class HM_SaveLog extends HttpParamsModel {
	public int shareChannel;
	public int objType;
	public String objId;
	public int deviceType;
	public int appType;
	public String city;
	public String token;

	/**
	 * The parameter order (shareChannel, deviceType, appType, objType, objId, city, token) differs
	 * from the field declaration order, so callers must match arguments to this signature and not
	 * to the field list.
	 */
	public HM_SaveLog(int shareChannel, int deviceType, int appType, int objType, String objId, String city, String token) {
		this.shareChannel = shareChannel;
		this.deviceType = deviceType;
		this.appType = appType;
		this.objType = objType;
		this.objId = objId;
		this.city = city;
		this.token = token;
	}
}
