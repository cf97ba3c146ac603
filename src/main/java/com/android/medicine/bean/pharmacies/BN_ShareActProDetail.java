/*
 * Serializable response body for one shareable activity product. It holds actCode, proName,
 * groupProId, imgUrl, a participate flag, and circleUrl, wxUrl and shareDesc for sharing. All are
 * plain fields with getters and setters. The strings start as null.
 */
package com.android.medicine.bean.pharmacies;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;

public class BN_ShareActProDetail extends MedicineBaseModelBody implements Serializable{

	private String actCode;
	private String proName;
	private String groupProId;
	private String imgUrl;
	/**
	 * A primitive boolean, so a value that is never set reads as false rather than null.
	 */
	private boolean participate;
	
	private String circleUrl;
	private String wxUrl;
	private String shareDesc;
	
	public String getActCode() {
		return actCode;
	}
	public void setActCode(String actCode) {
		this.actCode = actCode;
	}
	public String getProName() {
		return proName;
	}
	public void setProName(String proName) {
		this.proName = proName;
	}
	public String getGroupProId() {
		return groupProId;
	}
	public void setGroupProId(String groupProId) {
		this.groupProId = groupProId;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public boolean isParticipate() {
		return participate;
	}
	public void setParticipate(boolean participate) {
		this.participate = participate;
	}
	public String getCircleUrl() {
		return circleUrl;
	}
	public void setCircleUrl(String circleUrl) {
		this.circleUrl = circleUrl;
	}
	public String getWxUrl() {
		return wxUrl;
	}
	public void setWxUrl(String wxUrl) {
		this.wxUrl = wxUrl;
	}
	public String getShareDesc() {
		return shareDesc;
	}
	public void setShareDesc(String shareDesc) {
		this.shareDesc = shareDesc;
	}
	
}
