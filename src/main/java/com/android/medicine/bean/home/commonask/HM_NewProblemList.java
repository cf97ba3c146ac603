/*
 * Paged request for new questions within a module. It carries the module id, the page number and
 * the page size.
 */
package com.android.medicine.bean.home.commonask;

import com.android.devModel.HttpParamsModel;

/**新问题列表**/
public class HM_NewProblemList extends HttpParamsModel {
	public HM_NewProblemList(String moduleId, int currPage, int pageSize) {
		this.moduleId = moduleId;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}
	/*** 模块ID* */
	public String moduleId;
	public int currPage;
	public int pageSize;
}
