/*
 * Holds the formula detail entries as one list, null until set; getList returns that same
 * reference, not a copy.
 */
package com.android.medicine.bean.quickCheck.disease;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DiseaseFormulaDetailBody extends MedicineBaseModelBody {
	private List<BN_DiseaseFormulaDetailData> list;

	public List<BN_DiseaseFormulaDetailData> getList() {
		return list;
	}

	public void setList(List<BN_DiseaseFormulaDetailData> list) {
		this.list = list;
	}

}
