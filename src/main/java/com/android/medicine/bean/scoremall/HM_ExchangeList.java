/*
 * Request parameters for a paged exchange list: a token, a page number and a page size, all set
 * once in the constructor.
 */
package com.android.medicine.bean.scoremall;

import com.android.devModel.HttpParamsModel;

public class HM_ExchangeList extends HttpParamsModel{
 public String token;
 public int page;
 public int pageSize;

public HM_ExchangeList(String token, int page, int pageSize) {
	super();
	this.token = token;
	this.page = page;
	this.pageSize = pageSize;
}	
}
