/*
 * Holds one promotion category entry (an int activity type, a name and a pid), with plain
 * accessors and no checks on any value.
 */
package com.android.medicine.bean.home.promotion;

public class BN_ActivityCategoryVo {
	private int activityType;
	private String actvityName;
	private String pid;

	public int getActivityType() {
		return activityType;
	}

	public void setActivityType(int activityType) {
		this.activityType = activityType;
	}

	public String getActvityName() {
		return actvityName;
	}

	public void setActvityName(String actvityName) {
		this.actvityName = actvityName;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	/**
	 * Holds four int constants with the values 1 through 4, the same type as activityType; nothing
	 * in this class ties the field to these constants or rejects other values.
	 */
	public interface ActivityType {
		public static final int zeng = 1;
		/**
		 * 减价
		 */
		public static final int zhe = 2;
		public static final int di = 3;
		public static final int te = 4;
	}
}
