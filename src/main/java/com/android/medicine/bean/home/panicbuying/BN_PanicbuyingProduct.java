/*
 * Serializable record of one product in a panic-buying list: name, spec and image, two prices kept
 * as strings, a status code, a grab flag, current and total counts, and product and promotion ids.
 * Fields are public and read through getters only.
 */
package com.android.medicine.bean.home.panicbuying;

import java.io.Serializable;

public class BN_PanicbuyingProduct implements Serializable {
	public String imgUrl;
	public String proName;
	public String spec;
	/**
	 * Both prices are strings, so any arithmetic needs parsing by the caller.
	 */
	public String proDiscountPrice;
	public String proCostPrice;
	public int status;
	public boolean grab;
	/**
	 * currentNum and totalNum are stored as given; nothing in this class relates one to the other.
	 */
	public int currentNum;
	public int totalNum;
	public String proId;
	public String promotionId;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getProName() {
		return proName;
	}

	public String getSpec() {
		return spec;
	}

	public String getProDiscountPrice() {
		return proDiscountPrice;
	}

	public String getProCostPrice() {
		return proCostPrice;
	}

	public int getStatus() {
		return status;
	}

	public boolean isGrab() {
		return grab;
	}

	public int getCurrentNum() {
		return currentNum;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public String getProId() {
		return proId;
	}

	public String getPromotionId() {
		return promotionId;
	}
}
