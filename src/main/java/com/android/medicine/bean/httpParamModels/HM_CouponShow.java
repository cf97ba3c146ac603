/*
 * Coupon display parameters: one constructor sets only the token, the other adds couponId.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_CouponShow extends HttpParamsModel{

	public String token;
	public String myCouponId;
	public String couponId;
	/**
	 * 获取我的优惠券列表
	 * @param token
	 */
	public HM_CouponShow( String token ){
		this.token = token;
	}
	
	/**
	 * No constructor sets proDrugId or myCouponId; both start null.
	 */
	public String proDrugId;
	public HM_CouponShow( String token, String couponId){
		this.couponId = couponId;
		this.token = token;
	}
	
}
