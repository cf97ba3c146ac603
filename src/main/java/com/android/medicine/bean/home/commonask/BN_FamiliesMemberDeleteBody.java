/*
 * Response body that adds one memberId string, returned by its getter.
 */
package com.android.medicine.bean.home.commonask;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_FamiliesMemberDeleteBody extends MedicineBaseModelBody {
	public String memberId;

	public String getMemberId() {
		return memberId;
	}
}
