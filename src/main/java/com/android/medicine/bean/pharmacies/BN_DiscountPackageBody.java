/*
 * Response body that wraps a list of BN_DiscountPackage. The list starts as an empty ArrayList, so
 * getList returns null only after setList(null).
 */
package com.android.medicine.bean.pharmacies;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.ArrayList;
import java.util.List;

public class BN_DiscountPackageBody extends MedicineBaseModelBody {

	private List<BN_DiscountPackage> list = new ArrayList<BN_DiscountPackage>();

	public List<BN_DiscountPackage> getList() {
		return list;
	}

	public void setList(List<BN_DiscountPackage> list) {
		this.list = list;
	}
}
