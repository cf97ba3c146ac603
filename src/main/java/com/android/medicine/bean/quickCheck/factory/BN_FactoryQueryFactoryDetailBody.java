/*
 * Extends MedicineBaseModelBody with a name and a desc string, each read through a getter.
 */
package com.android.medicine.bean.quickCheck.factory;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_FactoryQueryFactoryDetailBody extends MedicineBaseModelBody {
	public String name;
	public String desc;

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}
}
