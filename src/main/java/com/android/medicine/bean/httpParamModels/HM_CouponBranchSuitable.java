/*
 * Coupon store-search parameters: coupon and group IDs, city, coordinates as doubles and a view
 * flag, with an optional paging pair.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 根据优惠券，查找可用的门店
 * 
 * @ClassName: HM_CouponBranchSuitable
 */
public class HM_CouponBranchSuitable extends HttpParamsModel {

	public String couponId;// 优惠券ID
	public String groupId;// 优惠券组ID
	/**
	 * 城市
	 */
	public String city;

	/**
	 * 经度
	 */
	public double longitude;

	/**
	 * 纬度
	 */
	public double latitude;

	// 1:optimize 优化过的需要传递 1
	public int view;

	/**
	 * Only the eight-argument constructor assigns these; with the six-argument one both remain 0.
	 */
	public int 		page;
	public int 	pageSize;

	public HM_CouponBranchSuitable(String couponId, String groupId, String city, double longitude, double latitude, int view) {
		super();
		this.couponId = couponId;
		this.groupId=groupId;
		this.city = city;
		this.longitude = longitude;
		this.latitude = latitude;
		this.view = view;
	}

	/**
	 * Same assignments as the six-argument constructor, plus the page number and page size.
	 */
	public HM_CouponBranchSuitable(String couponId, String groupId, String city, double longitude, double latitude, int view, int page,
			int pageSize) {
		super();
		this.couponId = couponId;
		this.groupId=groupId;
		this.city = city;
		this.longitude = longitude;
		this.latitude = latitude;
		this.view = view;
		this.page = page;
		this.pageSize = pageSize;
	}

}
