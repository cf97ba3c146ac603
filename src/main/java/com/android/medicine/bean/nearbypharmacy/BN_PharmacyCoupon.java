/*
 * Serializable coupon entry carrying pick and over flags, an integer scope, and value, price, tag,
 * image, identifier and remark strings, each exposed through a getter.
 */
package com.android.medicine.bean.nearbypharmacy;

import java.io.Serializable;

public class BN_PharmacyCoupon implements Serializable {
	/**
	 * Both flags default to false and have no setters; they change only by direct field
	 * assignment.
	 */
	public boolean pick;
	public boolean over;
	public int scope;
	/**
	 * couponValue and priceInfo are strings, not numbers, so callers treat them as text or parse
	 * them.
	 */
	public String couponValue;
	public String priceInfo;
	public String couponTag;
	public String giftImgUrl;
	public String tag;
	public String couponId;
	public String couponRemark;

	public boolean isPick() {
		return pick;
	}

	public boolean isOver() {
		return over;
	}

	public int getScope() {
		return scope;
	}

	public String getCouponValue() {
		return couponValue;
	}

	public String getPriceInfo() {
		return priceInfo;
	}

	public String getCouponTag() {
		return couponTag;
	}

	public String getGiftImgUrl() {
		return giftImgUrl;
	}

	public String getTag() {
		return tag;
	}

	public String getCouponId() {
		return couponId;
	}

	public String getCouponRemark() {
		return couponRemark;
	}
}
