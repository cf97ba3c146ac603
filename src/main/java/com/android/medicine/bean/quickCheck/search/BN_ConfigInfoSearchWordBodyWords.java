/*
 * Holds a single word string, read through getWord.
 */
package com.android.medicine.bean.quickCheck.search;

import java.io.Serializable;

public class BN_ConfigInfoSearchWordBodyWords implements Serializable {
	public String word;

	public String getWord() {
		return word;
	}
}
