/*
 * Holds a branch id and a branch name as strings, and promotion as an int that stays 0 when never
 * assigned, each with a getter.
 */
package com.android.medicine.bean.quickCheck.search;

import java.io.Serializable;

public class BN_SearchBranchBodyBranch implements Serializable {
	public String branchId;
	public String branchName;
	public int promotion;

	public String getBranchId() {
		return branchId;
	}

	public String getBranchName() {
		return branchName;
	}

	public int getPromotion() {
		return promotion;
	}
}
