/*
 * Holds a groupProId and a circleUrl string with getters. It is the type of
 * BN_pharmacyProductDetailBody's shareActProDetailVO field.
 */
package com.android.medicine.bean.pharmacies;

import java.io.Serializable;

public class BN_pharmacyProductDetailBodyShareActProDetailVO implements Serializable {
	public String groupProId;
	public String circleUrl;

	public String getGroupProId() {
		return groupProId;
	}

	public String getCircleUrl() {
		return circleUrl;
	}
}
