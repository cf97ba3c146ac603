/*
 * Extends MedicineBaseModelBody with one list of BN_DiseaseCommonBodyData groups. getList returns
 * that same reference.
 */
package com.android.medicine.bean.quickCheck.disease;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_DiseaseCommonBody extends MedicineBaseModelBody {
	public List<BN_DiseaseCommonBodyData> list;

	public List<BN_DiseaseCommonBodyData> getList() {
		return list;
	}
}
