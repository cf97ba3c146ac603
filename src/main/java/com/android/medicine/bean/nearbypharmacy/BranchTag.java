/*
 * Serializable tag and key string pair; BN_Pharmacy holds a list of these.
 */
package com.android.medicine.bean.nearbypharmacy;

import java.io.Serializable;

public class BranchTag implements Serializable {
	public String tag;
	public String key;

	public String getTag() {
		return tag;
	}

	public String getKey() {
		return key;
	}
}
