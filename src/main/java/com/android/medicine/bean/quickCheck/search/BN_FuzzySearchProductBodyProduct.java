/*
 * Holds one product entry's image, name, spec and factory name, plus a list of promotion type
 * strings. The fields are public, and each getter returns its field unchanged, so getPromotionType
 * hands back the list reference itself.
 */
package com.android.medicine.bean.quickCheck.search;

import java.io.Serializable;
import java.util.List;

public class BN_FuzzySearchProductBodyProduct implements Serializable {
	public String prodImg;
	public String prodName;
	public String spec;
	public String prodFactoryName;
	public List<String> promotionType;

	public String getProdImg() {
		return prodImg;
	}

	public String getProdName() {
		return prodName;
	}

	public String getSpec() {
		return spec;
	}

	public String getProdFactoryName() {
		return prodFactoryName;
	}

	public List<String> getPromotionType() {
		return promotionType;
	}
}
