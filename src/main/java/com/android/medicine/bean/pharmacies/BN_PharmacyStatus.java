/*
 * Response body with two int codes, cityOpenType and type. Both read as 0 when never set, and this
 * class gives no meaning to their values.
 */
package com.android.medicine.bean.pharmacies;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_PharmacyStatus extends MedicineBaseModelBody {
	
	private int cityOpenType;
	
	private int type;

	public int getCityOpenType() {
		return cityOpenType;
	}

	public void setCityOpenType(int cityOpenType) {
		this.cityOpenType = cityOpenType;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
}
