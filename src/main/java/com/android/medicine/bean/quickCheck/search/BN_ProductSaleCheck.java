/*
 * Extends MedicineBaseModelBody with a boolean saleFlag, false unless assigned, and a string id,
 * each read through a getter.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_ProductSaleCheck extends MedicineBaseModelBody {
	public boolean saleFlag;
	public String id;

	public boolean isSaleFlag() {
		return saleFlag;
	}

	public String getId() {
		return id;
	}
}
