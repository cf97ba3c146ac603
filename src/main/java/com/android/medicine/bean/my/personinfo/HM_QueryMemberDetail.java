/*
 * Request parameters for fetching member details, needing only the session token.
 */
package com.android.medicine.bean.my.personinfo;

import com.android.devModel.HttpParamsModel;

/**
 * 获取个人信息
 * 
 *
 */
public class HM_QueryMemberDetail extends HttpParamsModel {
	/**
	 * 查看会员详细信息
	 */
	public String token; // TOKEN

	public HM_QueryMemberDetail(String token) {
		super();
		this.token = token;
	}

}
