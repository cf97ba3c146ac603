/*
 * Extends MedicineBaseModelBody with one list of BN_SpmQuerySpmByKwIdBodyData items; getList
 * returns the stored reference, which is null until assigned.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_SpmQuerySpmByKwIdBody extends MedicineBaseModelBody {
	public List<BN_SpmQuerySpmByKwIdBodyData> list;

	public List<BN_SpmQuerySpmByKwIdBodyData> getList() {
		return list;
	}
}
