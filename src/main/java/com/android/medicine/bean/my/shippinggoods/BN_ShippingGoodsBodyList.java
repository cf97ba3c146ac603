/*
 * One goods entry: ids, an image, a name, a spec, a label, and begin and end times as text, along
 * with an int status and three flags.
 */
package com.android.medicine.bean.my.shippinggoods;

import java.io.Serializable;

public class BN_ShippingGoodsBodyList implements Serializable {
	/**
	 * frozen, expiredSoon and comment default to false, and status defaults to 0, whenever nothing
	 * assigns them.
	 */
	public boolean frozen;
	public int status;
	public String proDrugId;
	public String pid;
	public String imgUrl;
	public String proName;
	public String spec;
	public String label;
	/**
	 * beginTime and endTime are plain Strings, so any date comparison first needs parsing in a
	 * known format.
	 */
	public String beginTime;
	public String endTime;
	public boolean expiredSoon;
	public boolean comment;

	public boolean isFrozen() {
		return frozen;
	}

	public int getStatus() {
		return status;
	}

	public String getProDrugId() {
		return proDrugId;
	}

	public String getPid() {
		return pid;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getProName() {
		return proName;
	}

	public String getSpec() {
		return spec;
	}

	public String getLabel() {
		return label;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public boolean isExpiredSoon() {
		return expiredSoon;
	}

	public boolean isComment() {
		return comment;
	}
}
