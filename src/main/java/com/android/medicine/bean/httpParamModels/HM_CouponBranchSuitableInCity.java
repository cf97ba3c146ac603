/*
 * Parameters for finding stores that accept a coupon, with three constructors that fill different
 * subsets of coupon ID, city, coordinates and paging.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 
 * 查找当前城市可用门店
 * @ClassName: HM_CouponBranchSuitableInCity 
 */
public class HM_CouponBranchSuitableInCity extends HttpParamsModel { 

	public String couponId;	// 优惠券ID 
	
	public int page;	// 当前页面
	public int pageSize;	// 页面展示数量
	/**
	 * 城市
	 */
	public String city;
	
	/**
	 * 经度
	 */
	public double lng;

	/**
	 * 纬度
	 */
	public double lat;

	public HM_CouponBranchSuitableInCity(String couponId, String city, double lng, double lat, int page, int pageSize) {
		super();
		this.couponId = couponId;
		this.city = city;
		this.lng = lng;
		this.lat = lat;
		this.page = page;
		this.pageSize = pageSize;
	}

	/**
	 * Paging is not set here, so page and pageSize stay 0.
	 */
	public HM_CouponBranchSuitableInCity(String couponId, String city, double lng, double lat) {
		super();
		this.couponId = couponId;
		this.city = city;
		this.lng = lng;
		this.lat = lat;
	}

	/**
	 * Omits city, leaving it null; coordinates and paging are set as in the six-argument
	 * constructor.
	 */
	public HM_CouponBranchSuitableInCity(String couponId, double lng, double lat, int page, int pageSize) {
		super();
		this.couponId = couponId;
		this.lng = lng;
		this.lat = lat;
		this.page = page;
		this.pageSize = pageSize;
	}
	
	
}
