/*
 * Holds one branch entry: logo, name, post tag, price and branchProId as strings, a boolean star
 * and a double stars, all public with getters. star defaults to false and stars to 0.0 when never
 * assigned. price is text rather than a number, so any arithmetic needs parsing first.
 */
package com.android.medicine.bean.quickCheck.searchNew;

import java.io.Serializable;

public class BN_MmallSearchBodyMicroMallBranch implements Serializable {
	public String branchLogo;
	public String branchName;
	public boolean star;
	public String postTag;
	public double stars;
	public String price;
	public String branchProId;

	public String getBranchLogo() {
		return branchLogo;
	}

	public String getBranchName() {
		return branchName;
	}

	public boolean isStar() {
		return star;
	}

	public String getPostTag() {
		return postTag;
	}

	public double getStars() {
		return stars;
	}

	public String getPrice() {
		return price;
	}

	public String getBranchProId() {
		return branchProId;
	}
}
