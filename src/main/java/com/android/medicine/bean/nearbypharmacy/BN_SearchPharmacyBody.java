/*
 * Holds the list of BN_SearchPharmacy results; getList hands back the same list object given to
 * setList, or null.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_SearchPharmacyBody extends MedicineBaseModelBody {

	private List<BN_SearchPharmacy> list;

	public List<BN_SearchPharmacy> getList() {
		return list;
	}

	public void setList(List<BN_SearchPharmacy> list) {
		this.list = list;
	}
}
