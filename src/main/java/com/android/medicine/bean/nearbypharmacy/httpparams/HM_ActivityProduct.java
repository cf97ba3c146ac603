/*
 * Bundles a packPromotionId, a branchId and a page position for a paged activity product query.
 * All four fields are public and set only by the one constructor, with no checks on null ids or
 * page values.
 */
package com.android.medicine.bean.nearbypharmacy.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_ActivityProduct extends HttpParamsModel {
	/**
	 * 活动产品列表
	 */
	public String packPromotionId; // 活动ID，即：营销活动列表返回的packPromotionId
	public String branchId; // 药店ID
	public int currPage; // 当前页码
	public int pageSize; // 每页条数
	
	public HM_ActivityProduct(String packPromotionId, String branchId,
			int currPage, int pageSize) {
		super();
		this.packPromotionId = packPromotionId;
		this.branchId = branchId;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}
	
	
	
}
