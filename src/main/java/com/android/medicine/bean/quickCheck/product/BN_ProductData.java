/*
 * Describes one product with identity and display Strings, four promotion flags, a promotionId,
 * multiPromotion, an int promotionType and a barCode. Each field is read through a getter.
 */
package com.android.medicine.bean.quickCheck.product;

import java.io.Serializable;

public class BN_ProductData implements Serializable {
	public String proId;
	public String proName;
	public String spec;
	public String factory;
	public String imgUrl;
	/**
	 * discount, gift, voucher and special are independent booleans. Several can be true at once,
	 * and each reads false when unset.
	 */
	public boolean discount;
	public boolean gift;
	public boolean voucher;
	public boolean special;
	public String label;
	public String promotionId;
	public boolean multiPromotion;
	public int promotionType;
	/**
	 * barCode is stored as a String, which keeps any leading zeros that a numeric type would drop.
	 */
	public String barCode;

	public String getProId() {
		return proId;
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

	public String getImgUrl() {
		return imgUrl;
	}

	public boolean isDiscount() {
		return discount;
	}

	public boolean isGift() {
		return gift;
	}

	public boolean isVoucher() {
		return voucher;
	}

	public boolean isSpecial() {
		return special;
	}

	public String getLabel() {
		return label;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public boolean isMultiPromotion() {
		return multiPromotion;
	}

	public int getPromotionType() {
		return promotionType;
	}

	public String getBarCode() {
		return barCode;
	}
}
