/*
 * Serializable record of one medicine held for a member. It holds box and product ids, names, a
 * sign code and image, how the medicine is taken (method, per-count, unit, interval in days, drug
 * time), tags and effect text. Fields from boxId through effect have a getter and a setter.
 * accType, createTime, productEffect, source, tag and timestamp have setters only and are read
 * through the public fields.
 */
package com.android.medicine.bean.my.familymedicine;

import java.io.Serializable;

public class BN_QueryMemberMedicinesInfo implements Serializable {
	public String boxId;
	public String proId;
	public String productName;
	public String useName;
	public String signCode;
	public String imgUrl;
	public String useMethod;
	/**
	 * perCount is text while intervalDay and drugTime are ints, so any dose arithmetic must parse
	 * perCount first.
	 */
	public String perCount;
	public String unit;
	/**
	 * intervalDay and drugTime default to 0 when never set, and nothing here rejects zero or
	 * negative values.
	 */
	public int intervalDay;
	public int drugTime;
	/**
	 * drugTag and tag are two separate string fields, and each setter writes only its own.
	 */
	public String drugTag;
	public String effect;
	public int accType;
	public String createTime;
	public String productEffect;
	public String source;
	public String tag;
	/**
	 * timestamp is a long with a setter only; this class does not fix its unit.
	 */
	public long timestamp;

	public String getBoxId() {
		return boxId;
	}

	public void setBoxId(String boxId) {
		this.boxId = boxId;
	}

	public String getProId() {
		return proId;
	}

	public void setProId(String proId) {
		this.proId = proId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getUseName() {
		return useName;
	}

	public void setUseName(String useName) {
		this.useName = useName;
	}

	public String getSignCode() {
		return signCode;
	}

	public void setSignCode(String signCode) {
		this.signCode = signCode;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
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

	public int getIntervalDay() {
		return intervalDay;
	}

	public void setIntervalDay(int intervalDay) {
		this.intervalDay = intervalDay;
	}

	public int getDrugTime() {
		return drugTime;
	}

	public void setDrugTime(int drugTime) {
		this.drugTime = drugTime;
	}

	public String getDrugTag() {
		return drugTag;
	}

	public void setDrugTag(String drugTag) {
		this.drugTag = drugTag;
	}

	public String getEffect() {
		return effect;
	}

	public void setEffect(String effect) {
		this.effect = effect;
	}

	public void setAccType(int accType) {
		this.accType = accType;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setProductEffect(String productEffect) {
		this.productEffect = productEffect;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
