/*
 * Carries two status values, favoriteVal and pariseVal, both kept as strings; no parsing or
 * checking happens here, so any interpretation of their text is left to callers.
 */
package com.android.medicine.bean.healthInfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_HealthInfoPraiseAndCollectionStatusBody extends MedicineBaseModelBody{

	private String favoriteVal;
	private String pariseVal;
	public String getFavoriteVal() {
		return favoriteVal;
	}
	public void setFavoriteVal(String favoriteVal) {
		this.favoriteVal = favoriteVal;
	}
	public String getPariseVal() {
		return pariseVal;
	}
	public void setPariseVal(String pariseVal) {
		this.pariseVal = pariseVal;
	}
	
	
}
