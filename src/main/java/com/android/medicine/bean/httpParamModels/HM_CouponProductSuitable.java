/*
 * Parameters listing products usable with a coupon, built through three overloads: coupon ID
 * alone, with paging, or with store ID and paging.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 
 * 优惠券选用药品
 * @ClassName: HM_CouponProductSuitable 
 */
public class HM_CouponProductSuitable extends HttpParamsModel {
	
	public String couponId;	// 优惠券ID 
	public String branchId; // 门店ID
    public int page;	// 当前页面
    public int pageSize;	// 页面展示数量
	/**
	 * With this overload page and pageSize stay 0 and branchId stays null.
	 */
	public HM_CouponProductSuitable(String couponId) {
		super();
		this.couponId = couponId;
	}
	public HM_CouponProductSuitable(String couponId, String branchId, int page, int pageSize) {
		super();
		this.couponId = couponId;
		this.branchId = branchId;
		this.page = page;
		this.pageSize = pageSize;
	}
	
	 
	/**
	 * branchId stays null here.
	 */
	public HM_CouponProductSuitable(String couponId,  int page, int pageSize) {
		super();
		this.couponId = couponId;
		this.page = page;
		this.pageSize = pageSize;
	}
	
}
