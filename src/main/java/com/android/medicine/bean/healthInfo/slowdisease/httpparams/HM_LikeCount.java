/*
 * Request parameters for a like-count call, made of a token, an object id and an object type, all
 * set through the constructor.
 */
package com.android.medicine.bean.healthInfo.slowdisease.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_LikeCount extends HttpParamsModel {
	public String token;
	public String objId;
	public String objType;

	public HM_LikeCount(String token, String objId, String objType) {
		this.token = token;
		this.objId = objId;
		this.objType = objType;
	}
}
