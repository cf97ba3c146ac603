/*
 * Holds a branchId with page and pageSize for paging pharmacy comments. The field is page here,
 * where sibling classes use currPage.
 */
package com.android.medicine.bean.nearbypharmacy.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_PharmacyComment extends HttpParamsModel {


	public String branchId;

	public int page; // 当前第几页

	public int pageSize; // 每页有多少条数据

	public HM_PharmacyComment(String branchId,int page, int pageSize) {
		super();
		this.branchId = branchId;
		this.page=page;
		this.pageSize = pageSize;
	}


}
