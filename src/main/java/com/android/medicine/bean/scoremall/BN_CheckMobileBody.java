/*
 * Extends MedicineBaseModelBody with a single mobile string and its getter.
 */
package com.android.medicine.bean.scoremall;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_CheckMobileBody extends MedicineBaseModelBody {
	public String mobile;

	public String getMobile() {
		return mobile;
	}
}
