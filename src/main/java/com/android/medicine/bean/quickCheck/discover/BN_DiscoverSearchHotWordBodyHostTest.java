/*
 * Holds a testName and a testID string, each read through a getter.
 */
package com.android.medicine.bean.quickCheck.discover;

import java.io.Serializable;

public class BN_DiscoverSearchHotWordBodyHostTest implements Serializable {
	public String testName;
	public String testID;

	public String getTestName() {
		return testName;
	}

	public String getTestID() {
		return testID;
	}
}
