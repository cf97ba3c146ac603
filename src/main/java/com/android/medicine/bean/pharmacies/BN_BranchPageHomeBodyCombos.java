/*
 * Serializable combo entry with description, price and reduce strings and the list of
 * BN_DiscountPackageDrug items in it.
 */
package com.android.medicine.bean.pharmacies;

import java.io.Serializable;
import java.util.List;

public class BN_BranchPageHomeBodyCombos implements Serializable {
	public String desc;
	/**
	 * price and reduce are text; no total is computed here from druglist.
	 */
	public String price;
	public String reduce;
	public List<BN_DiscountPackageDrug> druglist;

	public String getDesc() {
		return desc;
	}

	public String getPrice() {
		return price;
	}

	public String getReduce() {
		return reduce;
	}

	public List<BN_DiscountPackageDrug> getDruglist() {
		return druglist;
	}
}
