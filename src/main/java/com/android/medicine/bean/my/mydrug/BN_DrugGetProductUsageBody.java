/*
 * Holds usage guidance for one product: unit, method of use, amount per dose, doses per day,
 * number of days and a tag.
 */
package com.android.medicine.bean.my.mydrug;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 用药建议 药品的用药说明
 */
public class BN_DrugGetProductUsageBody extends MedicineBaseModelBody {

	/**
	 * Every value is kept as a string, counts included, so callers must parse perCount,
	 * dayPerCount and drugTime themselves. Each field is null until set.
	 */
	private String unit;// 单位
	private String useMethod;// 用法
	private String perCount;// 每次服用量
	private String dayPerCount;// 每天服用量
	private String drugTime;// 多少天
	private String drugTag;

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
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

	public String getDayPerCount() {
		return dayPerCount;
	}

	public void setDayPerCount(String dayPerCount) {
		this.dayPerCount = dayPerCount;
	}

	public String getDrugTime() {
		return drugTime;
	}

	public void setDrugTime(String drugTime) {
		this.drugTime = drugTime;
	}

	public String getDrugTag() {
		return drugTag;
	}

	public void setDrugTag(String drugTag) {
		this.drugTag = drugTag;
	}
}
