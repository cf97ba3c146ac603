/*
 * Carries one BN_Pharmacy, which is given at construction and can be replaced through setPharmacy.
 * The class has no no-argument constructor.
 */
package com.android.medicine.bean.nearbypharmacy;

public class BN_ClickToChatNew {

	private BN_Pharmacy pharmacy;

	public BN_ClickToChatNew(BN_Pharmacy pharmacy) {
		this.pharmacy = pharmacy;
	}

	public BN_Pharmacy getPharmacy() {
		return pharmacy;
	}

	public void setPharmacy(BN_Pharmacy pharmacy) {
		this.pharmacy = pharmacy;
	}

}
