/*
 * Holds a list of BN_MmallProductByCodeBodyMicroMallProductBranch entries, named branchs, over
 * MedicineBaseModelBody. getBranchs returns the stored list reference, or null if none was set.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_OnSaleBranch extends MedicineBaseModelBody{
	
	private List<BN_MmallProductByCodeBodyMicroMallProductBranch> branchs;

	public List<BN_MmallProductByCodeBodyMicroMallProductBranch> getBranchs() {
		return branchs;
	}

	public void setBranchs(List<BN_MmallProductByCodeBodyMicroMallProductBranch> branchs) {
		this.branchs = branchs;
	}
	
	

}
