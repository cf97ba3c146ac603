/*
 * Carries one product entry with its image, name, spec and maker, plus five boolean flags read
 * through is-getters. Every field is public, so the getters and direct field access always see the
 * same value.
 */
package com.android.medicine.bean.my.familymedicine;

import java.io.Serializable;

public class BN_SimilarDrugsList implements Serializable {
	public boolean multiPromotion;
	public String proId;
	public String promotionId;
	public String imgUrl;
	public String proName;
	public String spec;
	public String factory;
	/**
	 * Each flag defaults to false when never assigned, so an absent value reads the same as an
	 * explicit false.
	 */
	public boolean gift;
	public boolean discount;
	public boolean voucher;
	public boolean special;

	public boolean isMultiPromotion() {
		return multiPromotion;
	}

	public String getProId() {
		return proId;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getProName() {
		return proName;
	}

	public String getSpec() {
		return spec;
	}

	public String getFactory() {
		return factory;
	}

	public boolean isGift() {
		return gift;
	}

	public boolean isDiscount() {
		return discount;
	}

	public boolean isVoucher() {
		return voucher;
	}

	public boolean isSpecial() {
		return special;
	}
}
