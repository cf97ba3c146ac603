/*
 * Request parameters for a paged list: a token, an int status, then page and pageSize, set by the
 * constructor in that order.
 */
package com.android.medicine.bean.my.mypackage.httpparam;

import com.android.devModel.HttpParamsModel;

public class HM_MyPackage extends HttpParamsModel {
	public String token;
	public int status;
	public int page;
	public int pageSize;

	public HM_MyPackage(String token, int status, int page, int pageSize) {
		this.token = token;
		this.status = status;
		this.page = page;
		this.pageSize = pageSize;
	}
}
