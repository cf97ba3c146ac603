/*
 * Response body with two int counters, readCount and pariseCount. Both are zero unless the
 * response sets them.
 */
package com.android.medicine.bean.healthInfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_AdviceCountBody extends MedicineBaseModelBody {
	public int readCount;
	public int pariseCount;

	public int getReadCount() {
		return readCount;
	}

	public int getPariseCount() {
		return pariseCount;
	}
}
