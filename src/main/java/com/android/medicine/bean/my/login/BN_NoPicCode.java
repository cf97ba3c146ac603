/*
 * Holds a single int status, which reads 0 when nothing has been assigned.
 */
package com.android.medicine.bean.my.login;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_NoPicCode extends MedicineBaseModelBody {
	public int status;

	public int getStatus() {
		return status;
	}
}
