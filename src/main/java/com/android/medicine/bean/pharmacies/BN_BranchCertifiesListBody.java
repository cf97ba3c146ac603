/*
 * Response body that holds one list of BN_BranchCertifiesInfo behind a getter and setter. No
 * default is assigned, so the list is null until it is set.
 */
package com.android.medicine.bean.pharmacies;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_BranchCertifiesListBody extends MedicineBaseModelBody {
	private List<BN_BranchCertifiesInfo> branchCertifiesList;

	public List<BN_BranchCertifiesInfo> getBranchCertifiesList() {
		return branchCertifiesList;
	}

	public void setBranchCertifiesList(List<BN_BranchCertifiesInfo> branchCertifiesList) {
		this.branchCertifiesList = branchCertifiesList;
	}


}
