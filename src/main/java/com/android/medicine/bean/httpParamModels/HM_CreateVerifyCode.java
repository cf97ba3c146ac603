/*
 * String parameters for creating a verify code: token, product, price, quantity, promotion and
 * inviter.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_CreateVerifyCode extends HttpParamsModel{
	
	public String  	token;

	public String 	price;
	
	public String 	pro;
	
	public String 	promotion;

	public String  	quantity;
	
	public String  	inviter;
	
	
	/**
	 * Arguments come in pro, price, quantity, promotion order; each lands in the field of the same
	 * name.
	 */
	public HM_CreateVerifyCode(String token, String pro, String price,
			String quantity, String promotion, String inviter) {
		this.token = token;
		this.price = price;
		this.pro = pro;
		this.promotion = promotion;
		this.quantity = quantity;
		this.inviter = inviter;
	}
	
	
}
