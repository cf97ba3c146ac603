/*
 * Describes one product with an id, logo, name, spec and price, all Strings with getters.
 */
package com.android.medicine.bean.pickcoupon;

import java.io.Serializable;

public class BN_CouponProductSuitableBodyProduct implements Serializable {
	public String branchProId;
	public String productLogo;
	public String productName;
	public String spec;
	/**
	 * branchProPrice is text rather than a number, so totals or sorting need parsing first.
	 */
	public String branchProPrice;

	public String getBranchProId() {
		return branchProId;
	}

	public String getProductLogo() {
		return productLogo;
	}

	public String getProductName() {
		return productName;
	}

	public String getSpec() {
		return spec;
	}

	public String getBranchProPrice() {
		return branchProPrice;
	}
}
