/*
 * Holds the list of disease formula entries; it extends MedicineBaseModel, not the
 * MedicineBaseModelBody that the other body classes extend.
 */
package com.android.medicine.bean.quickCheck.disease;

import com.android.medicineCommon.bean.MedicineBaseModel;

import java.util.List;

public class BN_DiseaseFormulaBody extends MedicineBaseModel {

	private List<BN_DiseaseFormulaData> list;

	public List<BN_DiseaseFormulaData> getList() {
		return list;
	}

	public void setList(List<BN_DiseaseFormulaData> list) {
		this.list = list;
	}
}
