/*
 * Carries the user token and paging values for fetching favourite stores; the only constructor
 * requires all three, so currPage and pageSize are always given explicitly.
 */
package com.android.medicine.bean.my.favorite;

import com.android.devModel.HttpParamsModel;

public class HM_FavoriteQueryStoreCollectList extends HttpParamsModel {

	public String token;// = 用户标识
	public int currPage;// = 当前页
	public int pageSize;// = 每页显示条数

	public HM_FavoriteQueryStoreCollectList(String token, int currPage,
			int pageSize) {
		super();
		this.token = token;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}

}
