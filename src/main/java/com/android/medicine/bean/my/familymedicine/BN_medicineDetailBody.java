/*
 * Holds one medicine record as public String fields, each exposed through a plain getter, on top
 * of MedicineBaseModelBody. Every value is kept as text, counts and intervals included, so any
 * arithmetic needs a parse first.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_medicineDetailBody extends MedicineBaseModelBody {
	public String boId;
	public String proId;
	public String name;
	public String medicineTag;
	public String useMethod;
	/**
	 * perCount and intervalDays are Strings, not numbers. An unset field returns null, and parsing
	 * null or non-numeric text with Integer.parseInt throws NumberFormatException.
	 */
	public String perCount;
	public String effect;
	public String unit;
	public String intervalDays;
	public String drugTime;
	public String spec;
	public String nickName;
	public String imgUrl;

	public String getBoId() {
		return boId;
	}

	public String getProId() {
		return proId;
	}

	public String getName() {
		return name;
	}

	public String getMedicineTag() {
		return medicineTag;
	}

	public String getUseMethod() {
		return useMethod;
	}

	public String getPerCount() {
		return perCount;
	}

	public String getEffect() {
		return effect;
	}

	public String getUnit() {
		return unit;
	}

	public String getIntervalDays() {
		return intervalDays;
	}

	public String getDrugTime() {
		return drugTime;
	}

	public String getSpec() {
		return spec;
	}

	public String getNickName() {
		return nickName;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
