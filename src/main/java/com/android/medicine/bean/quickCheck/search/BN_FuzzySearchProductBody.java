/*
 * Body for fuzzy product search results; the list is exposed as it is stored, so callers share the
 * list and can change it.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_FuzzySearchProductBody extends MedicineBaseModelBody{

	private List<BN_FuzzySearchProductBodyProduct> list;

	public List<BN_FuzzySearchProductBodyProduct> getList() {
		return list;
	}

	public void setList(List<BN_FuzzySearchProductBodyProduct> list) {
		this.list = list;
	}
	
}
