/*
 * Serializable type and value pair with the same shape as BN_CardUpgradeSet, kept in a separate
 * class.
 */
package com.android.medicine.bean.membercenter;

import java.io.Serializable;

public class BN_DepositUpgrade implements Serializable {
	public int type;
	public String value;

	public int getType() {
		return type;
	}

	public String getValue() {
		return value;
	}
}
