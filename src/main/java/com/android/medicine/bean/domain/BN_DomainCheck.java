/*
 * Response body that adds one boolean domain flag, which is false unless the response sets it.
 */
package com.android.medicine.bean.domain;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_DomainCheck extends MedicineBaseModelBody {
	public boolean domainFlag;

	public boolean isDomainFlag() {
		return domainFlag;
	}
}
