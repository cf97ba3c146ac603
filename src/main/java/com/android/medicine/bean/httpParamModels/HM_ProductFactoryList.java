/*
 * Paging parameters: the constructor stores classId, currPage and pageSize unchanged, with no
 * range checks, so the page numbering base is set by the caller.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_ProductFactoryList extends HttpParamsModel {
	public String classId;
	public int currPage;
	public int pageSize;

	public HM_ProductFactoryList(String classId, int currPage, int pageSize) {
		this.classId = classId;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}
}
