/*
 * Holds only a passport id String, read through getPassportId and null until assigned.
 */
package com.android.medicine.bean.my.personinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_RegisterBody extends MedicineBaseModelBody {
	public String passportId;

	public String getPassportId() {
		return passportId;
	}
}
