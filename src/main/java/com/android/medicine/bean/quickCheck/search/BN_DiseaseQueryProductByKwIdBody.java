/*
 * Extends MedicineBaseModelBody with one list of BN_DiseaseQueryProductByKwIdBodyData. getList
 * returns that same reference.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_DiseaseQueryProductByKwIdBody extends MedicineBaseModelBody {
	public List<BN_DiseaseQueryProductByKwIdBodyData> list;

	public List<BN_DiseaseQueryProductByKwIdBodyData> getList() {
		return list;
	}
}
