/*
 * Holds one delivery option: an available flag that defaults to false, an int type that defaults
 * to 0, and title, content and three tip strings, each read through a getter.
 */
package com.android.medicine.bean.shoppingcar;

import java.io.Serializable;

public class BN_DeliveryType implements Serializable {
	public boolean available;
	public int type;
	public String timeSliceTip;
	public String title;
	public String manTip;
	public String tip;
	public String content;

	public boolean isAvailable() {
		return available;
	}

	public int getType() {
		return type;
	}

	public String getTimeSliceTip() {
		return timeSliceTip;
	}

	public String getTitle() {
		return title;
	}

	public String getManTip() {
		return manTip;
	}

	public String getTip() {
		return tip;
	}

	public String getContent() {
		return content;
	}
}
