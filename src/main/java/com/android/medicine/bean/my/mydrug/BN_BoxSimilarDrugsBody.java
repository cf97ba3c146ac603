/*
 * Holds the list of similar drugs from an import. The list is null until setList runs, and getList
 * returns the stored list itself.
 */
package com.android.medicine.bean.my.mydrug;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 药箱导入相似药品
 */
public class BN_BoxSimilarDrugsBody extends MedicineBaseModelBody {

	private List<BN_BoxSimilarDrugsBodyList> list ;

	public List<BN_BoxSimilarDrugsBodyList> getList() {
		return list;
	}

	public void setList(List<BN_BoxSimilarDrugsBodyList> list) {
		this.list = list;
	}
}
