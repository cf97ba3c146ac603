/*
 * Serializable tag entry with a name, a code and a mutable selected flag. Every field has a
 * setter, so callers can toggle selection on the same instance in place.
 */
package com.android.medicine.bean.home.promotion;

import java.io.Serializable;

public class BN_PreferentialDrugTag implements Serializable {
	public String tagName;
	public boolean selected;
	public String tagCode;

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getTagCode() {
		return tagCode;
	}

	public void setTagCode(String tagCode) {
		this.tagCode = tagCode;
	}
}
