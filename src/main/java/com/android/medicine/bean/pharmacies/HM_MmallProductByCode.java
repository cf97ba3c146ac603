/*
 * Request parameters for a product lookup by code, with city and coordinates, optional paging, and
 * an optional group product id or coupon id. Each of the five constructors sets code, city,
 * longitude and latitude, then a different subset of the rest. Any field a constructor skips keeps
 * its default: 0 for page and pageSize, null for groupProId and couponId.
 */
package com.android.medicine.bean.pharmacies;

import com.android.devModel.HttpParamsModel;

public class HM_MmallProductByCode extends HttpParamsModel {
	
	public String code;
	public String city;
	public String longitude;
	public String latitude;
	public int page;
	public int pageSize;
	
	/** 团购商品 ID*/
	public String groupProId;
	
	/** 优惠券ID */
	public String couponId;
	
	
	public HM_MmallProductByCode(String code, String city, String longitude,
			String latitude) {
		super();
		this.code = code;
		this.city = city;
		this.longitude = longitude;
		this.latitude = latitude;
	}
	
	/**
	 * Sets groupProId without paging, so page and pageSize stay 0.
	 */
	public HM_MmallProductByCode(String code, String city, String longitude,
			String latitude, String groupProId) {
		super();
		this.code = code;
		this.city = city;
		this.longitude = longitude;
		this.latitude = latitude;
		this.groupProId = groupProId;
	}

	
	public HM_MmallProductByCode(String code, String city, String longitude,
			String latitude, int page, int pageSize) {
		super();
		this.code = code;
		this.city = city;
		this.longitude = longitude;
		this.latitude = latitude;
		this.page = page;
		this.pageSize = pageSize;
	}

	public HM_MmallProductByCode(String code, String city, String longitude,
			String latitude, int page, int pageSize, String groupProId) {
		super();
		this.code = code;
		this.city = city;
		this.longitude = longitude;
		this.latitude = latitude;
		this.page = page;
		this.pageSize = pageSize;
		this.groupProId = groupProId;
	}
	
	/**
	 * Overloads are told apart by argument order. A String before the two ints is couponId; a
	 * String after them, as in the previous constructor, is groupProId.
	 */
	public HM_MmallProductByCode(String code, String city, String longitude,
			String latitude, String couponId,int page, int pageSize) {
		super();
		this.code = code;
		this.city = city;
		this.longitude = longitude;
		this.latitude = latitude;
		this.couponId = couponId;
		this.page = page;
		this.pageSize = pageSize;
	}

	public String getGroupProId() {
		return groupProId;
	}

	public void setGroupProId(String groupProId) {
		this.groupProId = groupProId;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}
	
}
