/*
 * Serializable pair of an int type and a string value, each read through a getter.
 */
package com.android.medicine.bean.membercenter;

import java.io.Serializable;

public class BN_CardUpgradeSet implements Serializable {
	public int type;
	public String value;

	public int getType() {
		return type;
	}

	public String getValue() {
		return value;
	}
}
