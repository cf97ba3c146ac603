/*
 * Serializable gift item with image, name, spec, an int type and two price strings, all read
 * through getters.
 */
package com.android.medicine.bean.pharmacies;

import java.io.Serializable;

public class BN_BranchActivityGift implements Serializable {
	public String imgUrl;
	public String name;
	public String spec;
	/**
	 * salePrice and price are separate strings; nothing here computes one from the other or parses
	 * them.
	 */
	public String salePrice;
	public String price;
	public int type;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getName() {
		return name;
	}

	public String getSpec() {
		return spec;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public String getPrice() {
		return price;
	}

	public int getType() {
		return type;
	}
}
