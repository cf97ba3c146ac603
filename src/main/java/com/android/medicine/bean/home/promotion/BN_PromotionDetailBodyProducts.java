/*
 * Serializable product row of a promotion detail: product id, image url, name, spec and factory,
 * all strings exposed by getters only.
 */
package com.android.medicine.bean.home.promotion;

import java.io.Serializable;

public class BN_PromotionDetailBodyProducts implements Serializable {
	public String proId;
	public String imgUrl;
	public String name;
	public String spec;
	public String factory;

	public String getProId() {
		return proId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getName() {
		return name;
	}

	public String getSpec() {
		return spec;
	}

	public String getFactory() {
		return factory;
	}
}
