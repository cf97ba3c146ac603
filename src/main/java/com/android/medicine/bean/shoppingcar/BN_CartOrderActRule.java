/*
 * Wraps a single actDesc string in a Serializable holder with a getter.
 */
package com.android.medicine.bean.shoppingcar;

import java.io.Serializable;

public class BN_CartOrderActRule implements Serializable {
	public String actDesc;

	public String getActDesc() {
		return actDesc;
	}
}
