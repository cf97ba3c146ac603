/*
 * Request parameters for checking that a mobile number is not yet registered, holding only that
 * number.
 */
package com.android.medicine.bean.my.personinfo;

import com.android.devModel.HttpParamsModel;

/**
 * 注册手机不存在校验接口
 * 
 *
 */
public class HM_RegisterValid extends  HttpParamsModel {
   /**
    *  注册手机不存在校验接口
    */
	public String mobile; 	//手机号码
    

	public HM_RegisterValid(String mobile) {
		super();
		this.mobile = mobile;
	}
	
	
}
