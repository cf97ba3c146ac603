/*
 * Request parameters for the paged branch list of one promotion. The constructor takes the
 * promotion first, then page and size, and replaces the defaults 0 and 10.
 */
package com.android.medicine.bean.home.promotion.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_PromotionQueryBranch extends
		HttpParamsModel {

	public int page = 0;// ;当前页

	public int pageSize = 10;// 每页显示数

	public String promotion;

	public HM_PromotionQueryBranch(String promotion, int page, int pageSize) {
		this.promotion = promotion;
		this.page = page;
		this.pageSize = pageSize;

	}
}
