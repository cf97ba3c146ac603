/*
 * Serializable branch summary with identity, logo, distance, post tag, address, city, star and
 * promotion fields. Some fields have both getter and setter, others only one: branchAddress,
 * cityName, star and address can be read but not set through methods, and promotions can be set
 * but not read through one, so those are otherwise reached through the public fields.
 */
package com.android.medicine.bean.nearbypharmacy;

import java.io.Serializable;

public class BN_PharmacyNew implements Serializable {
	public String branchId;
	public String branchName;
	public String branchLogo;
	public String distance;
	public String postTag;
	public String branchAddress;
	public String cityName;
	/**
	 * star is a boolean flag, separate from the int stars count below.
	 */
	public boolean star;
	public int type;
	/**
	 * setStars accepts any int; no range is enforced.
	 */
	public int stars;
	public String address;
	/**
	 * Has a setter at the bottom of the class but no getter.
	 */
	public String promotions;

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getBranchLogo() {
		return branchLogo;
	}

	public void setBranchLogo(String branchLogo) {
		this.branchLogo = branchLogo;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getPostTag() {
		return postTag;
	}

	public void setPostTag(String postTag) {
		this.postTag = postTag;
	}

	public String getBranchAddress() {
		return branchAddress;
	}

	public String getCityName() {
		return cityName;
	}

	public boolean isStar() {
		return star;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getStars() {
		return stars;
	}

	public void setStars(int stars) {
		this.stars = stars;
	}

	public String getAddress() {
		return address;
	}

	public void setPromotions(String promotions) {
		this.promotions = promotions;
	}
}
