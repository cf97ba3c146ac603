/*
 * Serializable medicine entry with the same usage fields as BN_QueryMemberMedicinesInfo but a
 * different shape. Its id field is boId, it adds nickName and spec, and intervalDays and drugTime
 * are strings rather than ints. Every field except effect has a getter and a setter; effect is
 * written by its setter and read from the public field.
 */
package com.android.medicine.bean.my.familymedicine;

import java.io.Serializable;

public class BN_QueryNoCompleteMedicineInfo implements Serializable {
	public String boId;
	public String proId;
	public String name;
	public String nickName;
	public String useMethod;
	public String perCount;
	public String unit;
	/**
	 * intervalDays and drugTime are strings, so moving them into int fields needs Integer.parseInt
	 * or similar. That call throws NumberFormatException on empty or non-numeric text.
	 */
	public String intervalDays;
	public String drugTime;
	public String imgUrl;
	public String spec;
	public String medicineTag;
	public String effect;

	public String getBoId() {
		return boId;
	}

	public void setBoId(String boId) {
		this.boId = boId;
	}

	public String getProId() {
		return proId;
	}

	public void setProId(String proId) {
		this.proId = proId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUseMethod() {
		return useMethod;
	}

	public void setUseMethod(String useMethod) {
		this.useMethod = useMethod;
	}

	public String getPerCount() {
		return perCount;
	}

	public void setPerCount(String perCount) {
		this.perCount = perCount;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getIntervalDays() {
		return intervalDays;
	}

	public void setIntervalDays(String intervalDays) {
		this.intervalDays = intervalDays;
	}

	public String getDrugTime() {
		return drugTime;
	}

	public void setDrugTime(String drugTime) {
		this.drugTime = drugTime;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getMedicineTag() {
		return medicineTag;
	}

	public void setMedicineTag(String medicineTag) {
		this.medicineTag = medicineTag;
	}

	public void setEffect(String effect) {
		this.effect = effect;
	}
}
