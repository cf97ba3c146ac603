/*
 * Carries one pharmacy's display data as public fields with getters, and is Serializable.
 */
package com.android.medicine.bean.pharmacies;

import java.io.Serializable;

public class BN_RecommendPharmacy implements Serializable {
	public String id;
	public String name;
	public String logo;
	/**
	 * distance is stored as a String, so sorting or comparing by it needs parsing first. stars and
	 * type are primitive ints that read 0 when never set.
	 */
	public String distance;
	public int stars;
	public String promotions;
	public String postTag;
	public int type;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getLogo() {
		return logo;
	}

	public String getDistance() {
		return distance;
	}

	public int getStars() {
		return stars;
	}

	public String getPromotions() {
		return promotions;
	}

	public String getPostTag() {
		return postTag;
	}

	public int getType() {
		return type;
	}
}
