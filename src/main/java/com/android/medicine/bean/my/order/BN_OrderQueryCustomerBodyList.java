/*
 * One row with an int type, a title and descriptive text, a branch, a date, an inviter and a
 * product name, plus numeric quantity, price and discount.
 */
package com.android.medicine.bean.my.order;

import java.io.Serializable;

public class BN_OrderQueryCustomerBodyList implements Serializable {
	public int type;
	public String title;
	public String remark;
	public String desc;
	/**
	 * quantity, price and discount are doubles, while totalLargess and useTimes are Strings. Only
	 * the first three can be used in arithmetic without parsing, and as doubles they also carry
	 * binary rounding error.
	 */
	public double quantity;
	public double price;
	public String branch;
	public String date;
	public String totalLargess;
	public String useTimes;
	public double discount;
	public String inviter;
	public String proName;

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getRemark() {
		return remark;
	}

	public String getDesc() {
		return desc;
	}

	public double getQuantity() {
		return quantity;
	}

	public double getPrice() {
		return price;
	}

	public String getBranch() {
		return branch;
	}

	public String getDate() {
		return date;
	}

	public String getTotalLargess() {
		return totalLargess;
	}

	public String getUseTimes() {
		return useTimes;
	}

	public double getDiscount() {
		return discount;
	}

	public String getInviter() {
		return inviter;
	}

	public String getProName() {
		return proName;
	}
}
