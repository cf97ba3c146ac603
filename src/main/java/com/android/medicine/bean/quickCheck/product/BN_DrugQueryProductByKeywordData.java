/*
 * Describes one keyword-search product with proId, proName, imgUrl, spec and factory Strings, each
 * read through a getter.
 */
package com.android.medicine.bean.quickCheck.product;

import java.io.Serializable;

public class BN_DrugQueryProductByKeywordData implements Serializable {
	public String proId;
	public String proName;
	public String imgUrl;
	public String spec;
	public String factory;
	/**
	 * promotionType is a primitive int, so it reads 0 when unset and is never null.
	 */
	public int promotionType;

	public String getProId() {
		return proId;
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

	public int getPromotionType() {
		return promotionType;
	}
}
