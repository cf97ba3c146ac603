/*
 * Request parameters for sending an SMS verification code to a mobile number.
 */
package com.android.medicine.bean.my.personinfo;

import com.android.devModel.HttpParamsModel;

/**
 * 发送短信
 * 
 *
 */
public class HM_SendVerifyCode extends  HttpParamsModel {
   /**
    * 发送短信验证码
    */
	public String mobile; 	//手机号码
    /**
     * The constructor stores any int here without checking it.
     */
    public int type;	//凭证类别
	
	public HM_SendVerifyCode(String mobile, int type) {
		super();
		this.mobile = mobile;
		this.type = type;
	}
}
