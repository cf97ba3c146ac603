/*
 * Response body with two domain strings, apiDomain and h5Domain. Both have getters only and stay
 * null until set.
 */
package com.android.medicine.bean.domain;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_DomainReserve extends MedicineBaseModelBody {
	public String apiDomain;
	public String h5Domain;

	public String getApiDomain() {
		return apiDomain;
	}

	public String getH5Domain() {
		return h5Domain;
	}
}
