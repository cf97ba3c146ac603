/*
 * Adds one int field, open, to MedicineBaseModelBody; getOpen reads it back.
 */
package com.android.medicine.bean.home.location;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_City extends MedicineBaseModelBody {
	public int open;

	public int getOpen() {
		return open;
	}
}
