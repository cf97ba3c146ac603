/*
 * Describes one product search result with identity, display, price and promotion fields. Only
 * proId, proName, imgUrl, price, spec and factory have setters. The promotion fields have only
 * accessors but remain writable as public fields.
 */
package com.android.medicine.bean.quickCheck.search;

import java.io.Serializable;

public class BN_DrugQueryProductByKwIdBodyData implements Serializable {
	public String proId;
	public String proName;
	public String imgUrl;
	/**
	 * price has setPrice but no getter, so reading it means using the public field directly. As a
	 * float, it holds a value such as 9.9 only approximately.
	 */
	public float price;
	public String promotionId;
	public boolean multiPromotion;
	public String spec;
	public String factory;
	public int promotionType;
	/**
	 * discount, gift, special and voucher are separate booleans that can be combined. Each reads
	 * false when unset.
	 */
	public boolean discount;
	public boolean gift;
	public boolean special;
	public boolean voucher;

	public String getProId() {
		return proId;
	}

	public void setProId(String proId) {
		this.proId = proId;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public boolean isMultiPromotion() {
		return multiPromotion;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getFactory() {
		return factory;
	}

	public void setFactory(String factory) {
		this.factory = factory;
	}

	public int getPromotionType() {
		return promotionType;
	}

	public boolean isDiscount() {
		return discount;
	}

	public boolean isGift() {
		return gift;
	}

	public boolean isSpecial() {
		return special;
	}

	public boolean isVoucher() {
		return voucher;
	}
}
