/*
 * Pairs a tag string with an int type, both public and read through getters.
 */
package com.android.medicine.bean.pharmacies;

import java.io.Serializable;

public class BN_ProductActTag implements Serializable {
	public String tag;
	public int type;

	public String getTag() {
		return tag;
	}

	public int getType() {
		return type;
	}
}
