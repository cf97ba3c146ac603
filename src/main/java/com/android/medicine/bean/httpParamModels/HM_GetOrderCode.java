/*
 * String parameters for requesting an order code: token, product, price, quantity and promotion,
 * set once by the constructor in that argument order.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_GetOrderCode extends HttpParamsModel{
	
	public String 		token;


	public String 		pro;
	
	public String 		price;
	
	public String 		quantity;
	
	public String  		promotion;
	
	
	public HM_GetOrderCode( String token, String pro, String price,
							String quantity, String promotion){
		this.token = token;
		this.pro = pro;
		this.price = price;
		this.quantity = quantity;
		this.promotion = promotion;
	}
	
}
