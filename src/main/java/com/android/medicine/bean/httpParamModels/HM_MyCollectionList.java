/*
 * Paged collection-list parameters with a token and an optional type code, chosen by which
 * constructor is used.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * @ClassName: HM_MyCollectionList
 * @Description: 我的收藏列表
 */
public class HM_MyCollectionList extends HttpParamsModel {

	/**
	 * token
	 */
	public String token;
	/**
	 * 类型 2:门店 3：资讯 4：方案 5：药品
	 */
	public int type;
	/**
	 * 当前页
	 */
	public int currPage;
	/**
	 * 页大小
	 */
	public int pageSize;

	/**
	 * type is left at 0 here, which matches none of the codes listed on the field.
	 */
	public HM_MyCollectionList(String token, int currPage, int pageSize) {
		super();
		this.token = token;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}

	public HM_MyCollectionList(String token, int type, int currPage, int pageSize) {
		super();
		this.token = token;
		this.type = type;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}
}
