/*
 * Plain holder for an activity id, a title and an int type code. The type field and its accessors
 * are spelled actityType, so code must use that exact name.
 */
package com.android.medicine.bean.nearbypharmacy;

public class BN_MarketingActivity {

	/**
	 * An unset type reads as 0.
	 */
	private int actityType;
	private String activityId;
	private String title;

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public int getActityType() {
		return actityType;
	}

	public void setActityType(int actityType) {
		this.actityType = actityType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
