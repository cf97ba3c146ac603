/*
 * Request parameters for a paged question list within one category.
 */
package com.android.medicine.bean.home.commonaskdetail.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 症状对应问题列表内容
 */
public class HM_CategoriesList extends HttpParamsModel {
	/**
	 * 分类ID
	 */
	public String classId;
	/**
	 * 当前页
	 */
	public int currPage;
	/**
	 * 每页记录数
	 */
	public int pageSize;

	public HM_CategoriesList(String classId, int currPage, int pageSize) {
		super();
		this.classId = classId;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}

	/**
	 * Only the class id is set, so currPage and pageSize keep the int default of 0.
	 */
	public HM_CategoriesList(String classId) {
		super();
		this.classId = classId;
	}
}
