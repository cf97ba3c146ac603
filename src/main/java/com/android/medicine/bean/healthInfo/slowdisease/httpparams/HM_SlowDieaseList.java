/*
 * Request parameters for a paged list: a type code, a page number, a page size and a token.
 */
package com.android.medicine.bean.healthInfo.slowdisease.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_SlowDieaseList extends HttpParamsModel {
	public String token;
	public int type;
	public int currPage;
	public int pageSize;

	/**
	 * The token is the last constructor argument but the first field, so the argument order must
	 * follow this signature, not the field order.
	 */
	public HM_SlowDieaseList(int type, int currPage, int pageSize, String token) {
		this.type = type;
		this.currPage = currPage;
		this.pageSize = pageSize;
		this.token = token;
	}
}
