/*
 * Request parameters carrying a single promotion value, which the constructor stores as given.
 */
package com.android.medicine.bean.home.promotion.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_PromotionQueryId extends HttpParamsModel {

	public String promotion;

	public HM_PromotionQueryId(String promotion) {

		this.promotion = promotion;

	}

}
