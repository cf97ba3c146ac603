/*
 * Request parameters for claiming the newcomer first gift package, holding the token and the
 * user's branchId.
 */
package com.android.medicine.bean.my.personinfo;

import com.android.devModel.HttpParamsModel;

/**
 * 领取新人首赠礼包接口
 * 
 *
 */
public class HM_GetGiftBag extends HttpParamsModel {
	public String token; // 持有Token
	public String branchId; // 当前访问用户所属小区branchId

	/**
	 * @param token
	 * @param branchId
	 *            当前访问用户所属小区
	 */
	public HM_GetGiftBag(String token, String branchId) {
		super();
		this.token = token;
		this.branchId = branchId;
	}

}
