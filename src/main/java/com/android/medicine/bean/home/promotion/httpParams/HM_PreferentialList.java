/*
 * Request parameters for a paged promotion list filtered by location. The constructor sets paging
 * and location only; groupId, tagCode and keyword stay null unless assigned directly.
 */
package com.android.medicine.bean.home.promotion.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_PreferentialList extends
		HttpParamsModel {

	/**
	 * The constructor overwrites page and pageSize, so the defaults 1 and 10 never survive
	 * construction.
	 */
	public int page = 1;// ;当前页

	public int pageSize = 10;// 每页显示数

	public String city;
	public String longitude;
	public String latitude;

	/**
	 * (非必填)群组ID
	 */
	public String groupId;
	/**
	 *  (非必填)标签code
	 */
	public String tagCode;
	/**
	 *  (非必填)关键字
	 */
	public String keyword;

	public HM_PreferentialList(int page, int pageSize, String city,
			String longitude, String latitude) {

		this.page = page;
		this.pageSize = pageSize;
		this.city = city;
		this.longitude = longitude;
		this.latitude = latitude;

	}

}
