/*
 * Holds a list of BN_PharmacyNew entries named branchs on MedicineBaseModelBody, and the list is
 * null until setBranchs is called.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_NearbyPharmacyNewBody extends MedicineBaseModelBody{
	
	
	private List<BN_PharmacyNew> branchs;

	public List<BN_PharmacyNew> getBranchs() {
		return branchs;
	}

	public void setBranchs(List<BN_PharmacyNew> branchs) {
		this.branchs = branchs;
	}
	
	
	
}
