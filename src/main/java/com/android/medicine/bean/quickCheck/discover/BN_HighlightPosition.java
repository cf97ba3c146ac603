/*
 * Holds a start and a length int that can be read through getters only. Both read 0 when never
 * set.
 */
package com.android.medicine.bean.quickCheck.discover;

import java.io.Serializable;

public class BN_HighlightPosition implements Serializable {
	public int start;
	public int length;

	public int getStart() {
		return start;
	}

	public int getLength() {
		return length;
	}
}
