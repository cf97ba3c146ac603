/*
 * Request parameters for a paged query of collected promotions, carrying a token and a branch id;
 * the constructor replaces the defaults, page 0 and size 10, with its arguments.
 */
package com.android.medicine.bean.home.promotion.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_PromotionCollects extends
		HttpParamsModel {

	public int currPage = 0;// ;当前页

	public int pageSize = 10;// 每页显示数

	public String token;
	public String branchId;

	public HM_PromotionCollects(int currPage, int pageSize, String token,
			String branchId) {

		this.currPage = currPage;
		this.pageSize = pageSize;
		this.token = token;
		this.branchId = branchId;
	}

}
