/*
 * Request parameters for the platform promotion list, paged and filtered by province and city.
 */
package com.android.medicine.bean.home.promotion.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_PromotionQuery extends HttpParamsModel {

	public int page = 0;// ;当前页

	public int pageSize = 10;// 每页显示数

	public String province;
	public String city;

	public HM_PromotionQuery(int page, int pageSize, String province, String city) {
		this.page = page;
		this.pageSize = pageSize;
		this.province = province;
		this.city = city;

	}
	/**
	 * Leaves page and pageSize at their initializers, so new HM_PromotionQuery(p, c) sends page 0
	 * with pageSize 10.
	 */
	public HM_PromotionQuery(String province, String city) {
		this.province = province;
		this.city = city;

	}
}
