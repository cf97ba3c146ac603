/*
 * Response body for a panic-buying operation, returning the drug ID it concerns; the ID is null
 * until setProDrugId runs.
 */
package com.android.medicine.bean.home.panicbuying;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_PanicbuyingOperationBody extends MedicineBaseModelBody {

	private String proDrugId;       //药品Id
	
	public String getProDrugId() {
		return proDrugId;
	}

	public void setProDrugId(String proDrugId) {
		this.proDrugId = proDrugId;
	}
}
