/*
 * Adds one mobile string to MedicineBaseModelBody, read through getMobile.
 */
package com.android.medicine.bean.my.commend;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_QueryMyCommendBody extends MedicineBaseModelBody {
	public String mobile;

	public String getMobile() {
		return mobile;
	}
}
