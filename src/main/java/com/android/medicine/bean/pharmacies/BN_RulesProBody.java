/*
 * Serializable response body that holds a list of BN_PharmacyProduct. The list starts as an empty
 * ArrayList, so getList is non-null unless setList(null) is called.
 */
package com.android.medicine.bean.pharmacies;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BN_RulesProBody extends MedicineBaseModelBody implements
		Serializable {

	private List<BN_PharmacyProduct> list = new ArrayList<BN_PharmacyProduct>();

	public List<BN_PharmacyProduct> getList() {
		return list;
	}

	public void setList(List<BN_PharmacyProduct> list) {
		this.list = list;
	}

}
