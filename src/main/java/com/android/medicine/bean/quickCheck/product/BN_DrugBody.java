/*
 * Wraps a list of BN_DrugData items; the getter returns the stored list itself, which stays null
 * until setList runs.
 */
package com.android.medicine.bean.quickCheck.product;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DrugBody extends MedicineBaseModelBody{
	
	private List<BN_DrugData> list;

	public List<BN_DrugData> getList() {
		return list;
	}

	public void setList(List<BN_DrugData> list) {
		this.list = list;
	}
}
