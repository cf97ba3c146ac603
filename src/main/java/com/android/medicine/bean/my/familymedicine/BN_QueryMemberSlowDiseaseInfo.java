/*
 * Serializable record of one slow-disease entry with a name, a slowId and an isFocus flag. Its
 * fields are public and also have getters and setters. The fixed serialVersionUID keeps its
 * version stable.
 */
package com.android.medicine.bean.my.familymedicine;

import java.io.Serializable;

public class BN_QueryMemberSlowDiseaseInfo implements Serializable {
	private static final long serialVersionUID = -7552784401852054641L;
	
	public String name;	 //慢性病名
	public String slowId;	 // 慢病id
	/**
	 * Held as an int, not a boolean. setIsFocus accepts any int value, and the field defaults to
	 * 0.
	 */
	public int isFocus; //是否关注
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSlowId() {
		return slowId;
	}
	public void setSlowId(String slowId) {
		this.slowId = slowId;
	}
	public int getIsFocus() {
		return isFocus;
	}
	public void setIsFocus(int isFocus) {
		this.isFocus = isFocus;
	}
	
	
}
