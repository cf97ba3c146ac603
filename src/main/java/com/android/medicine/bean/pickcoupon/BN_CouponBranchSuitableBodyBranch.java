/*
 * Describes one branch with identity, display and status fields, each public with a getter, and is
 * Serializable.
 */
package com.android.medicine.bean.pickcoupon;

import java.io.Serializable;

public class BN_CouponBranchSuitableBodyBranch implements Serializable {
	public String branchId;
	public String branchName;
	public int type;
	public String branchLogo;
	public String postTag;
	public String distance;
	public String address;
	/**
	 * type and stars are ints, and dummy and online are booleans. An absent value therefore reads
	 * as 0 or false rather than null, and cannot be told apart from an explicit 0 or false.
	 */
	public int stars;
	public boolean dummy;
	public String contact;
	public boolean online;

	public String getBranchId() {
		return branchId;
	}

	public String getBranchName() {
		return branchName;
	}

	public int getType() {
		return type;
	}

	public String getBranchLogo() {
		return branchLogo;
	}

	public String getPostTag() {
		return postTag;
	}

	public String getDistance() {
		return distance;
	}

	public String getAddress() {
		return address;
	}

	public int getStars() {
		return stars;
	}

	public boolean isDummy() {
		return dummy;
	}

	public String getContact() {
		return contact;
	}

	public boolean isOnline() {
		return online;
	}
}
