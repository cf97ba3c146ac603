/*
 * Serializable holder of pharmacy and branch identifiers plus a short name, all public strings.
 */
package com.android.medicine.bean.nearbypharmacy;

import java.io.Serializable;

public class BN_ClickToChat implements Serializable {
	public String pharmacyName;
	public String pharmacyId;
	public String branchId;
	public String shortName;

	/**
	 * Sets only branchId and shortName, so pharmacyName and pharmacyId stay null until assigned
	 * directly.
	 */
	public BN_ClickToChat(String branchId, String shortName) {
		this.branchId = branchId;
		this.shortName = shortName;
	}

	/**
	 * Declared explicitly because the two-argument constructor removes Java's implicit no-argument
	 * one.
	 */
	public BN_ClickToChat() {
	}

	public String getPharmacyName() {
		return pharmacyName;
	}

	public String getPharmacyId() {
		return pharmacyId;
	}
}
