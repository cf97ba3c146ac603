/*
 * Request parameters for a paged list: an expertId, a page number and a page size, set in that
 * order by the constructor.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

public class HM_HisPostList extends HttpParamsModel {
	public String expertId;
	public int currPage;
	public int pageSize;

	public HM_HisPostList(String expertId, int currPage, int pageSize) {
		this.expertId = expertId;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}
}
