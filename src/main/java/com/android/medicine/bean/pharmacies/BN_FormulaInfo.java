/*
 * Serializable formula entry with id, name, a check flag and the BN_PharmacyProduct list it
 * contains.
 */
package com.android.medicine.bean.pharmacies;

import java.io.Serializable;
import java.util.List;

public class BN_FormulaInfo implements Serializable {
	public String formulaId;
	/**
	 * check starts false and is changed through setCheck.
	 */
	public boolean check;
	public List<BN_PharmacyProduct> branchProducts;
	public String formulaName;

	public String getFormulaId() {
		return formulaId;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public List<BN_PharmacyProduct> getBranchProducts() {
		return branchProducts;
	}

	/**
	 * Stores the given list reference, not a copy, so later changes to the caller's list show up
	 * here; null is accepted.
	 */
	public void setBranchProducts(List<BN_PharmacyProduct> branchProducts) {
		this.branchProducts = branchProducts;
	}

	public String getFormulaName() {
		return formulaName;
	}
}
