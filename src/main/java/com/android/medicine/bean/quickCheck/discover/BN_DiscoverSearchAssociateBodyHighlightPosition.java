/*
 * Holds a start and a length int, both readable and writable through accessors. Unlike
 * BN_HighlightPosition, it has setters.
 */
package com.android.medicine.bean.quickCheck.discover;

import java.io.Serializable;

public class BN_DiscoverSearchAssociateBodyHighlightPosition implements Serializable {
	public int start;
	public int length;

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}
}
