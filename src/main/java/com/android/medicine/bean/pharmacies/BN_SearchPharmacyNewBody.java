/*
 * Response body that carries a list of BN_BranchSearch entries in the field branchs. The list is
 * null until setBranchs is called.
 */
package com.android.medicine.bean.pharmacies;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_SearchPharmacyNewBody extends MedicineBaseModelBody{
	
	private List<BN_BranchSearch> branchs;

	public List<BN_BranchSearch> getBranchs() {
		return branchs;
	}

	public void setBranchs(List<BN_BranchSearch> branchs) {
		this.branchs = branchs;
	}

}
