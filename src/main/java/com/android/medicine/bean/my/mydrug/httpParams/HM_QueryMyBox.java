/*
 * Request parameters for a paged query of the user's medicine box.
 */
package com.android.medicine.bean.my.mydrug.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 
 * 获取我的药箱药品
 * 
 *
 */
public class HM_QueryMyBox extends HttpParamsModel {

//当前页码. 必填,
	public int currPage;
	
	//每页几条数据.
	public int pageSize;
	
	//用户登录认证信息.
	public String token;
	
	public HM_QueryMyBox(int currPage, int pageSize,String token) {
		super();
		
		this.currPage = currPage;
		this.pageSize = pageSize;
		this.token = token;
	}
	
	/**
	 * Sets only the token; currPage and pageSize stay 0 until assigned directly.
	 */
	public HM_QueryMyBox(String token) {
		super();
		this.token = token;
	}


	
}
