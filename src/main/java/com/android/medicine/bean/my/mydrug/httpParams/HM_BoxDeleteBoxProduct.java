/*
 * Request parameters for deleting a product from a box, carrying the login token and the box id.
 */
package com.android.medicine.bean.my.mydrug.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 
 * 删除盒子中的药品
 * 
 *
 */
public class HM_BoxDeleteBoxProduct extends HttpParamsModel {


	//用户登录认证信息.
	public String token;
		
	//所属药箱ID,不能为空
	public String boxId;
	
	
	public HM_BoxDeleteBoxProduct() {
		super();
	}


	/**
	 * Sets both fields; the no-argument constructor leaves them null.
	 */
	public HM_BoxDeleteBoxProduct(String token, String boxId) {
		super();
		this.token = token;
		this.boxId = boxId;
	}


}
