/*
 * Adds a code string and an int views count to MedicineBaseModelBody; each is read through its
 * getter.
 */
package com.android.medicine.bean.home.scan;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_CreateVerifyCodeBody extends MedicineBaseModelBody {
	public String code;
	public int views;

	public String getCode() {
		return code;
	}

	public int getViews() {
		return views;
	}
}
