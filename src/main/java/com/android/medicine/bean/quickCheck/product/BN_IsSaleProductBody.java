/*
 * Extends MedicineBaseModelBody with a saleFlag boolean, which reads false when unset, and an id
 * String.
 */
package com.android.medicine.bean.quickCheck.product;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_IsSaleProductBody extends MedicineBaseModelBody {
	public boolean saleFlag;
	public String id;

	public boolean isSaleFlag() {
		return saleFlag;
	}

	public String getId() {
		return id;
	}
}
