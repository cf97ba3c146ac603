/*
 * Serializable pair of branch name and address strings, used as the element type of
 * BN_BaseMallPro's branchs list.
 */
package com.android.medicine.bean.membercenter;

import java.io.Serializable;

public class BN_MallBranch implements Serializable {
	public String branchName;
	public String branchAddress;

	public String getBranchName() {
		return branchName;
	}

	public String getBranchAddress() {
		return branchAddress;
	}
}
