/*
 * Plain serializable holder for a pharmacy row handled by BN_DB_PharmacyDao: a nullable Long id
 * plus a pharmacy id, a name and two int fields, exposed both as public fields and through getters
 * and setters.
 */
package com.android.medicine.db.searchpharmacy;

import java.io.Serializable;

public class BN_DB_Pharmacy implements Serializable {
	public Long id;
	public String pharmacyId;
	public String pharmacyName;
	/**
	 * Primitive ints default to 0.
	 */
	public int promotion;
	public int type;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPharmacyId() {
		return pharmacyId;
	}

	public void setPharmacyId(String pharmacyId) {
		this.pharmacyId = pharmacyId;
	}

	public String getPharmacyName() {
		return pharmacyName;
	}

	public void setPharmacyName(String pharmacyName) {
		this.pharmacyName = pharmacyName;
	}

	public int getPromotion() {
		return promotion;
	}

	public void setPromotion(int promotion) {
		this.promotion = promotion;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
