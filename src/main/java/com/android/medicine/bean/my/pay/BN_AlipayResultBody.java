/*
 * Holds a single int result, which reads 0 when not assigned.
 */
package com.android.medicine.bean.my.pay;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_AlipayResultBody extends MedicineBaseModelBody {
	public int result;

	public int getResult() {
		return result;
	}
}
