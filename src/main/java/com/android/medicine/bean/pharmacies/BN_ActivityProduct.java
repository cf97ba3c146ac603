/*
 * Serializable product line for an activity with image, display name, spec, price, stock count,
 * branch product id and reserve flag.
 */
package com.android.medicine.bean.pharmacies;

import java.io.Serializable;

public class BN_ActivityProduct implements Serializable {
	public String imgUrl;
	public String viewName;
	public String spec;
	public String price;
	/**
	 * int stock defaults to 0, unlike BN_DiscountPackageDrug, whose Integer stock can be null.
	 */
	public int stock;
	public String branchProId;
	public boolean reserve;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getViewName() {
		return viewName;
	}

	public String getSpec() {
		return spec;
	}

	public String getPrice() {
		return price;
	}

	public int getStock() {
		return stock;
	}

	public String getBranchProId() {
		return branchProId;
	}

	public boolean isReserve() {
		return reserve;
	}
}
