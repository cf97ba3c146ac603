/*
 * Coupon request parameters with two constructors: one fills couponId, the other myCouponId, and
 * both set city, string coordinates and token.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_CouponGetOnlineCoupon extends HttpParamsModel{

	/**
	 * Neither constructor assigns branchId, groupId or province, so they stay null unless a caller
	 * writes the public fields.
	 */
	public String branchId;
	public String couponId;
	public String myCouponId;
	public String city;
	public String longitude;
	public String latitude;
	public String token;
	public String groupId;
	public String province;
	
	/**
	 * myCouponId stays null on this path.
	 */
	public HM_CouponGetOnlineCoupon(String couponId, String city, String longitude, String latitude, String token){
		this.couponId = couponId;
		this.city = city;
		this.longitude = longitude;
		this.latitude = latitude;
		this.token = token;
		
	}
	
	// the last parameter is not stored; it only tells this overload apart from the one above
	public HM_CouponGetOnlineCoupon(String myCouponId, String city, String longitude, String latitude, String token,String groupId){
		this.myCouponId = myCouponId;
		this.city = city;
		this.longitude = longitude;
		this.latitude = latitude;
		this.token = token;
	}
	
}
