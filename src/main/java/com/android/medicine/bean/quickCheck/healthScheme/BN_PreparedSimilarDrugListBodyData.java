/*
 * Describes one product entry with ids, name, image, spec and factory Strings, plus a
 * multiPromotion flag. All fields are public and read through getters.
 */
package com.android.medicine.bean.quickCheck.healthScheme;

import java.io.Serializable;

public class BN_PreparedSimilarDrugListBodyData implements Serializable {
	public String proId;
	public String promotionId;
	/**
	 * multiPromotion is a primitive boolean, so an absent value reads as false.
	 */
	public boolean multiPromotion;
	public String proName;
	public String imgUrl;
	public String spec;
	public String factory;

	public String getProId() {
		return proId;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public boolean isMultiPromotion() {
		return multiPromotion;
	}

	public String getProName() {
		return proName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getSpec() {
		return spec;
	}

	public String getFactory() {
		return factory;
	}
}
