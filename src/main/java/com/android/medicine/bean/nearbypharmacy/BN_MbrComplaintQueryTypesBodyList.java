/*
 * Serializable entry pairing a content string with a selected flag that starts false.
 */
package com.android.medicine.bean.nearbypharmacy;

import java.io.Serializable;

public class BN_MbrComplaintQueryTypesBodyList implements Serializable {
	/**
	 * The only field given a setter; content has a getter only.
	 */
	public boolean selected;
	public String content;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getContent() {
		return content;
	}
}
