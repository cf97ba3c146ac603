/*
 * Extends MedicineBaseModelBody with a list of BN_DrugQueryProductByKwIdBodyData entries and an
 * int pageSum. pageSum reads 0 when never set, and getList returns the stored list itself.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_DrugQueryProductByKwIdBody extends MedicineBaseModelBody {
	public List<BN_DrugQueryProductByKwIdBodyData> list;
	public int pageSum;

	public List<BN_DrugQueryProductByKwIdBodyData> getList() {
		return list;
	}

	public int getPageSum() {
		return pageSum;
	}
}
