/*
 * Body holding the list of keyword drug results; setList stores the caller's list reference, and
 * getList hands that same reference back, or null if it was never set.
 */
package com.android.medicine.bean.quickCheck.product;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DrugQueryProductByKeywordBody extends MedicineBaseModelBody {

	private List<BN_DrugQueryProductByKeywordData> list;

	public List<BN_DrugQueryProductByKeywordData> getList() {
		return list;
	}

	public void setList(List<BN_DrugQueryProductByKeywordData> list) {
		this.list = list;
	}
}
