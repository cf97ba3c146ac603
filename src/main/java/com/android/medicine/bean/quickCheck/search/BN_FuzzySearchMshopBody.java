/*
 * Body holding fuzzy search results of BN_FuzzySearchMshopBodyProduct items.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_FuzzySearchMshopBody extends MedicineBaseModelBody {

	/**
	 * Stored in the field products but exposed through getList and setList.
	 */
	private List<BN_FuzzySearchMshopBodyProduct> products;

	public List<BN_FuzzySearchMshopBodyProduct> getList() {
		return products;
	}

	public void setList(List<BN_FuzzySearchMshopBodyProduct> products) {
		this.products = products;
	}

}
