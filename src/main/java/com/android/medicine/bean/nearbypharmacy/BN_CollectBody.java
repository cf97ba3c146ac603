/*
 * Extends MedicineBaseModelBody with one public string result field and its getter.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_CollectBody extends MedicineBaseModelBody {
	public String result;

	public String getResult() {
		return result;
	}
}
