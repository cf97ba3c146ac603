/*
 * Serializable summary of a recommended branch: branch id and name, group name, intro text and
 * group logo, all strings readable through getters and null until assigned.
 */
package com.android.medicine.bean.nearbypharmacy;

import java.io.Serializable;

public class BN_RecommondPharmacy implements Serializable {
	public String branchId;
	public String branchName;
	public String groupName;
	public String intro;
	public String groupLogo;

	public String getBranchId() {
		return branchId;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getIntro() {
		return intro;
	}

	public String getGroupLogo() {
		return groupLogo;
	}
}
