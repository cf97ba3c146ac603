/*
 * HttpParamsModel whose constructor fills all four public fields (token, objId, objType and
 * method) in one step. It has no getters.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_HealthInfoCollect extends HttpParamsModel {
	public String token;
	public String objId;
	public int objType;
	public String method;

	public HM_HealthInfoCollect(String token, String objId, int objType, String method) {
		this.token = token;
		this.objId = objId;
		this.objType = objType;
		this.method = method;
	}
}
