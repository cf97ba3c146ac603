/*
 * Paged coupon-list parameters with a category code, filled either with store IDs or with a group
 * ID depending on the constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

//优化代金券列表ByGroup

public class HM_GetCouponByGroup extends HttpParamsModel {

	/**
	 * couponTogether所有门店ID, 用逗号分开
	 */
	public String branchId;
	
	public String groupId;

	public int category;

	/**
	 * currPage and pageSize are passed through unchanged; no range is checked.
	 */
	public int currPage;

	public int pageSize;

	/**
	 * groupId stays null with this constructor.
	 */
	public HM_GetCouponByGroup(String branchId, int category, int currPage,
			int pageSize) {
		this.branchId = branchId;
		this.category = category;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}
//优化代金券列表ByGroup
	public HM_GetCouponByGroup(String groupId, String branchId, int category, int currPage,int pageSize) {
		this.groupId=groupId;
		this.category = category;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}
}
