/*
 * Request parameters with a single module id string that selects which category data to fetch.
 */
package com.android.medicine.bean.home.commonaskdetail.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 大病分类数据
 */
public class HM_Categories extends HttpParamsModel {
	/**
	 * 模块ID: 101 大病自诊 102 是否分公司可用，若分公司可用，则提示 103 是否分公司可用，若分公司可用，则提示
	 */
	public String moduleId;

	public HM_Categories(String moduleId) {
		super();
		this.moduleId = moduleId;
	}

}
