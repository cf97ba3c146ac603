/*
 * Request parameters for a paged question list filtered by both a class id and a team id; the
 * single constructor sets all four fields.
 */
package com.android.medicine.bean.home.commonaskdetail.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 问题分类
 */
public class HM_ProblemDetail extends HttpParamsModel {
	/**
	 * 分类ID
	 */
	public String classId;
	/**
	 * 模块id
	 */
	public String teamId;
	/**
	 * 当前页
	 */
	public int currPage;
	/**
	 * 每页记录数
	 */
	public int pageSize;

	public HM_ProblemDetail(String classId,String teamId, int currPage, int pageSize) {
		super();
		this.classId = classId;
		this.teamId = teamId;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}

}
