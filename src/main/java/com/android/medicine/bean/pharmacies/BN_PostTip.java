/*
 * Plain holder of four strings: title, timeSliceTip, feeTip and manTip. It has no base class and
 * is not Serializable. Each field is null until its setter runs.
 */
package com.android.medicine.bean.pharmacies;

public class BN_PostTip {
	private String title;
	private String timeSliceTip;
	private String feeTip;
	private String manTip;
	
	
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTimeSliceTip() {
		return timeSliceTip;
	}
	public void setTimeSliceTip(String timeSliceTip) {
		this.timeSliceTip = timeSliceTip;
	}
	public String getFeeTip() {
		return feeTip;
	}
	public void setFeeTip(String feeTip) {
		this.feeTip = feeTip;
	}
	public String getManTip() {
		return manTip;
	}
	public void setManTip(String manTip) {
		this.manTip = manTip;
	}
}
