/*
 * Pairs a proName with a taboo string, each read through a getter.
 */
package com.android.medicine.bean.shoppingcar;

import java.io.Serializable;

public class BN_ProductTaboo implements Serializable {
	public String proName;
	public String taboo;

	public String getProName() {
		return proName;
	}

	public String getTaboo() {
		return taboo;
	}
}
