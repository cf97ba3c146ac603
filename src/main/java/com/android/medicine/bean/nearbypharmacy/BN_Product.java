/*
 * Serializable product entry with identifiers, a multiPromotion flag, tag, image, name, spec,
 * factory and label, all read through getters with no setters.
 */
package com.android.medicine.bean.nearbypharmacy;

import java.io.Serializable;

public class BN_Product implements Serializable {
	public String proId;
	/**
	 * promotionId holds a single identifier even when multiPromotion is true; the class never
	 * relates the two.
	 */
	public String promotionId;
	/**
	 * Defaults to false until assigned.
	 */
	public boolean multiPromotion;
	public String tag;
	public String imgUrl;
	public String proName;
	public String spec;
	public String factory;
	public String label;

	public String getProId() {
		return proId;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public boolean isMultiPromotion() {
		return multiPromotion;
	}

	public String getTag() {
		return tag;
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

	public String getLabel() {
		return label;
	}
}
