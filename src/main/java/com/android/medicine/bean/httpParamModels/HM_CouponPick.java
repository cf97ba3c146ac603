/*
 * Coupon pick-up parameters: token, city, coupon ID, an int channel and a marketing case ID, all
 * set by one constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_CouponPick extends HttpParamsModel {

	public String token;
	/**
	 * Not assigned by the constructor, so groupId starts null.
	 */
	public String groupId;// 优惠券组ID
	public String city;

	public String couponId; // 优惠券ID
	public int channel; // 来源营销标志
	public String marketingCaseId; // 营销案例ID

	public HM_CouponPick(String token,  String city, String couponId, int channel, String marketingCaseId) {
		super();
		this.token = token;
		this.city = city;
		this.couponId = couponId;
		this.channel = channel;
		this.marketingCaseId = marketingCaseId;
	}

}
