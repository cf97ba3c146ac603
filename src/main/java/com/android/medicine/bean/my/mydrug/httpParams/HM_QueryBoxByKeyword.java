/*
 * Request parameters for searching the medicine box by keyword, with token and paging fields.
 */
package com.android.medicine.bean.my.mydrug.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 
 * 显示药箱内的某个商品
 * 
 *
 */
public class HM_QueryBoxByKeyword  extends HttpParamsModel {


	//用户登录认证信息.
	public String token;
		
	//关键字
	public String keyword;
	
	public int currPage;
	public int pageSize;
	
	
	public HM_QueryBoxByKeyword() {
		super();
	}


	/**
	 * Sets only token and keyword; currPage and pageSize stay 0 unless assigned directly.
	 */
	public HM_QueryBoxByKeyword(String token, String keyword) {
		super();
		this.token = token;
		this.keyword = keyword;
	}


}
