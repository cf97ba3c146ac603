/*
 * Same shape as BN_PreferentialDrugTag but keyed by group: groupName, groupId and a selected flag,
 * each with a getter and a setter, so one instance can be edited and re-marked in place.
 */
package com.android.medicine.bean.home.promotion;

import java.io.Serializable;

public class BN_PreferentialPhrams implements Serializable {
	public String groupName;
	public boolean selected;
	public String groupId;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
