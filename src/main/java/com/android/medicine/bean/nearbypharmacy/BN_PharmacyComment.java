/*
 * Serializable record of one review: remark, author nick, branch name, date, three integer star
 * scores and a reply string.
 */
package com.android.medicine.bean.nearbypharmacy;

import java.io.Serializable;

public class BN_PharmacyComment implements Serializable {
	public String remark;
	public String nick;
	/**
	 * The three star counts are separate ints with no bounds enforced and default to 0.
	 */
	public int stars;
	public String branchName;
	/**
	 * date is kept as a string, so ordering or date arithmetic needs parsing first.
	 */
	public String date;
	public int serviceStars;
	public int deliverStars;
	public String groupReplay;

	public String getRemark() {
		return remark;
	}

	public String getNick() {
		return nick;
	}

	public int getStars() {
		return stars;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getDate() {
		return date;
	}

	public int getServiceStars() {
		return serviceStars;
	}

	public int getDeliverStars() {
		return deliverStars;
	}

	public String getGroupReplay() {
		return groupReplay;
	}
}
