/*
 * Response body reporting whether a gift claim succeeded; claimSuccess is false until it is set.
 */
package com.android.medicine.bean.my.personinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_PresentGiftVO extends MedicineBaseModelBody {

	private boolean claimSuccess;

	public boolean isClaimSuccess() {
		return claimSuccess;
	}

	public void setClaimSuccess(boolean claimSuccess) {
		this.claimSuccess = claimSuccess;
	}

	
	
}
