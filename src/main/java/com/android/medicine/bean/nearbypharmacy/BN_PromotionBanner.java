/*
 * Serializable banner holding an id, title, description and image reference as public strings with
 * getters only, each null until assigned.
 */
package com.android.medicine.bean.nearbypharmacy;

import java.io.Serializable;

public class BN_PromotionBanner implements Serializable {
	public String id;
	public String title;
	public String desc;
	public String imgUrl;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
