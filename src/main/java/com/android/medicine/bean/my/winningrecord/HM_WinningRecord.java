/*
 * Request parameters holding a token and a mobile number, both filled in by the single
 * constructor.
 */
package com.android.medicine.bean.my.winningrecord;

import com.android.devModel.HttpParamsModel;

/**
 * 功能描述: 查询中奖用户中奖历史
 */
public class HM_WinningRecord extends HttpParamsModel {
	/**
	 * 用户的手机号
	 */
	public String mobile;

	public String token;

	public HM_WinningRecord(String token,String mobile) {
		this.token = token;
		this.mobile = mobile;
	}
}
