/*
 * Serializable rule entry: an int type plus name, image, branch product id, gift id, intro and
 * group product id strings.
 */
package com.android.medicine.bean.pharmacies;

import java.io.Serializable;

public class BN_ActivityRule implements Serializable {
	/**
	 * type is an unchecked int; this class attaches no meaning to its values, and any of the id
	 * fields may be null.
	 */
	public int type;
	public String name;
	public String imgUrl;
	public String branchProId;
	public String giftId;
	public String intro;
	public String groupProId;

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getBranchProId() {
		return branchProId;
	}

	public String getGiftId() {
		return giftId;
	}

	public String getIntro() {
		return intro;
	}

	public String getGroupProId() {
		return groupProId;
	}
}
