/*
 * Carries a promotion id, a branch name, a branch count and a label through plain getters and
 * setters. Declaring the fields after the accessors has no effect at run time.
 */
package com.android.medicine.bean.home.promotion;

public class BN_PreferentialDrugActivity {

	private String pid;// "Pr300610670" promotion id

	private String branchName;// 药店名字

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	/**
	 * Returns 0 until setBranchCount is called, because an int field defaults to zero.
	 */
	public int getBranchCount() {
		return branchCount;
	}

	public void setBranchCount(int branchCount) {
		this.branchCount = branchCount;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * 同区同优惠的药店总数
	 */
	private int branchCount;

	private String label;// "限时优惠" 标签

}
