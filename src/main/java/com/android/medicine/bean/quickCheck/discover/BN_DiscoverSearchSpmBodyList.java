/*
 * Holds spmName, spmId and spmDesc strings, each returned unchanged by its getter.
 */
package com.android.medicine.bean.quickCheck.discover;

import java.io.Serializable;

public class BN_DiscoverSearchSpmBodyList implements Serializable {
	public String spmName;
	public String spmId;
	public String spmDesc;

	public String getSpmName() {
		return spmName;
	}

	public String getSpmId() {
		return spmId;
	}

	public String getSpmDesc() {
		return spmDesc;
	}
}
