/*
 * Request parameters for a paged query of the medicine box filtered by a tag.
 */
package com.android.medicine.bean.my.mydrug.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 根据tag查询
 * 
 *
 */
public class HM_QueryBoxByTag extends HttpParamsModel {

	//当前页码. 必填,
		public int currPage;
		
		//每页几条数据.
		public int pageSize;
		
		//用户登录认证信息.
		public String token;
		public String tag;
		
		/**
		 * The only constructor, so every instance carries a page, a page size, a token and a tag.
		 */
		public HM_QueryBoxByTag(int currPage, int pageSize,String token,String tag) {
			super();
			
			this.currPage = currPage;
			this.pageSize = pageSize;
			this.token = token;
			this.tag=tag;
		}
	
}
