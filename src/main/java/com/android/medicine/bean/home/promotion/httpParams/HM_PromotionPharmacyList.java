/*
 * Request parameters for a paged list of the pharmacies in one city that take part in one
 * promotion.
 */
package com.android.medicine.bean.home.promotion.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_PromotionPharmacyList extends
		HttpParamsModel {

	public HM_PromotionPharmacyList(int currPage, int pageSize,
			String promotionId, String cityName) {
		this.currPage = currPage;
		this.pageSize = pageSize;
		this.promotionId = promotionId;
		this.cityName = cityName;
	}

	/**
	 * Although these fields are declared after the constructor, their initializers run before its
	 * body, so the arguments replace the defaults 1 and 7.
	 */
	public int currPage = 1;// ;当前页

	public int pageSize = 7;// 每页显示数

	public String promotionId;
	public String cityName;

}
