/*
 * Request parameters for changing the mobile number, with three constructors that fill fewer
 * fields in turn.
 */
package com.android.medicine.bean.my.personinfo;

import com.android.devModel.HttpParamsModel;

/**
 * 修改手机号码
 * 
 *
 */
public class HM_ChangeMobile extends HttpParamsModel {
	/**
	 * 修改手机号码
	 */
	public String token; // TOKEN
	public String newMobile; // 新手机号码
	public String code; // 短信验证码
	/**
	 * The two shorter constructors leave type at 0, and only the four-argument constructor sets
	 * it.
	 */
	public int type;

	public HM_ChangeMobile(String token, String newMobile, String code, int type) {
		super();
		this.token = token;
		this.newMobile = newMobile;
		this.code = code;
		this.type = type;
	}

	public HM_ChangeMobile(String token, String newMobile, String code) {
		super();
		this.token = token;
		this.newMobile = newMobile;
		this.code = code;
	}

	/**
	 * Both code and type keep their defaults here, null and 0.
	 */
	public HM_ChangeMobile(String token, String newMobile) {
		super();
		this.token = token;
		this.newMobile = newMobile;
	}

}
