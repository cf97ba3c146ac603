/*
 * Serializable product reference for a promotion, with product and promotion ids, image, name,
 * spec and label strings. It carries the same fields as BN_Product minus multiPromotion, tag and
 * factory.
 */
package com.android.medicine.bean.nearbypharmacy;

import java.io.Serializable;

public class BN_promotionProduct implements Serializable {
	public String proId;
	public String promotionId;
	public String imgUrl;
	public String proName;
	public String spec;
	public String label;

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

	public String getLabel() {
		return label;
	}
}
