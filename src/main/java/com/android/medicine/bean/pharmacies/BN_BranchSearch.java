/*
 * Serializable search hit holding a branch id, name and address as strings, each read through a
 * getter and null until assigned.
 */
package com.android.medicine.bean.pharmacies;

import java.io.Serializable;

public class BN_BranchSearch implements Serializable {
	public String branchId;
	public String branchName;
	public String branchAddress;

	public String getBranchId() {
		return branchId;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getBranchAddress() {
		return branchAddress;
	}
}
