/*
 * Serializable row describing one branch that offers a product: branch product id, logo, name,
 * distance, post tag, star values, price and tags, all readable through getters.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicine.bean.pharmacies.BN_ProductActTag;
import java.io.Serializable;
import java.util.List;

public class BN_MmallProductByCodeBodyMicroMallProductBranch implements Serializable {
	public String branchProId;
	public String branchLogo;
	public String branchName;
	/**
	 * Distance and price are kept as strings, so any arithmetic needs parsing by the caller.
	 */
	public String distance;
	public String postTag;
	/**
	 * star is a boolean flag while stars is a separate double; neither is derived from the other
	 * here.
	 */
	public boolean star;
	public double stars;
	public String price;
	public List<BN_ProductActTag> tags;

	public String getBranchProId() {
		return branchProId;
	}

	public String getBranchLogo() {
		return branchLogo;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getDistance() {
		return distance;
	}

	public String getPostTag() {
		return postTag;
	}

	public boolean isStar() {
		return star;
	}

	public double getStars() {
		return stars;
	}

	public String getPrice() {
		return price;
	}

	public List<BN_ProductActTag> getTags() {
		return tags;
	}
}
