/*
 * Extends MedicineBaseModelBody with one content string read through getContent.
 */
package com.android.medicine.bean.pharmacies;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_BranchNoticeBody extends MedicineBaseModelBody {
	public String content;

	public String getContent() {
		return content;
	}
}
