/*
 * Serializable family member row that a screen can edit in place, since most fields have a getter
 * and a setter. drugCount and isSelf have setters only, so they are read through the public
 * fields. slowDiseases is a list of plain strings.
 */
package com.android.medicine.bean.my.familymedicine;

import java.io.Serializable;
import java.util.List;

public class BN_QueryFamilyMembersInfo implements Serializable {
	/**
	 * age is an int that defaults to 0 when never set, and nothing here checks its range.
	 */
	public int age;
	public String allergy;
	public int drugCount;
	public String isComplete;
	public String isSelf;
	public String memberId;
	public String name;
	public String pregnant;
	/**
	 * selected is independent of the other fields; setSelected changes only this flag.
	 */
	public boolean selected;
	public String sex;
	/**
	 * getSlowDiseases and setSlowDiseases pass the list object itself, so later edits by a caller
	 * show up here.
	 */
	public List<String> slowDiseases;
	public String unit;

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getAllergy() {
		return allergy;
	}

	public void setAllergy(String allergy) {
		this.allergy = allergy;
	}

	public void setDrugCount(int drugCount) {
		this.drugCount = drugCount;
	}

	public String getIsComplete() {
		return isComplete;
	}

	public void setIsComplete(String isComplete) {
		this.isComplete = isComplete;
	}

	public void setIsSelf(String isSelf) {
		this.isSelf = isSelf;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPregnant() {
		return pregnant;
	}

	public void setPregnant(String pregnant) {
		this.pregnant = pregnant;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public List<String> getSlowDiseases() {
		return slowDiseases;
	}

	public void setSlowDiseases(List<String> slowDiseases) {
		this.slowDiseases = slowDiseases;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
