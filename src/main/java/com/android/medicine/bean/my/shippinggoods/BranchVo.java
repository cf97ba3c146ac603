/*
 * One branch entry with name, address, distance and id as Strings, and star as an int. distance is
 * text, so sorting by it needs a parse first.
 */
package com.android.medicine.bean.my.shippinggoods;

import java.io.Serializable;

public class BranchVo implements Serializable {
	public String branchName;
	public int star;
	public String address;
	public String distance;
	public String branchId;

	public String getBranchName() {
		return branchName;
	}

	public int getStar() {
		return star;
	}

	public String getAddress() {
		return address;
	}

	public String getDistance() {
		return distance;
	}

	public String getBranchId() {
		return branchId;
	}
}
