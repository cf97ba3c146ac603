/*
 * Serializable banner pairing an image reference with an objId string, both read through getters
 * only.
 */
package com.android.medicine.bean.pharmacies;

import java.io.Serializable;

public class BN_BranchBanner implements Serializable {
	public String imgUrl;
	public String objId;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getObjId() {
		return objId;
	}
}
