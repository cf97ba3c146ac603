/*
 * Response body for a city check: a flag says whether the current city is open, followed by the
 * local group and flagship branch details and a separate default city and group. Each field has a
 * plain getter and setter with no validation, so every value is whatever was last set, with
 * strings null and the flag false until then. Branch coordinates are kept as strings, so callers
 * must parse them before use.
 */
package com.android.medicine.bean.home.location;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_CityCheck extends MedicineBaseModelBody {

	/**
	 * A boolean defaults to false, so a response that never sets it reads as a city that is not
	 * open.
	 */
	private boolean flag;  //true:当前城市(已开通)
	private String groupId;
	//本地群
	private String flagshipBranchName;    //分店名称
	private String flagshipBranchId;    //分店ID
	/**
	 * Longitude and latitude are strings; parsing is left to callers and fails on null or
	 * non-numeric text.
	 */
	private String flagshipBranchLng;   // 分店经度
	private String flagshipBranchLat;   // 分店纬度
	private String flagshipBranchAddress;   //分店地址
	//默认群
	private String defaultCityCode;
	private String defaultCityName;
	private String defaultGroupId;

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getFlagshipBranchName() {
		return flagshipBranchName;
	}

	public void setFlagshipBranchName(String flagshipBranchName) {
		this.flagshipBranchName = flagshipBranchName;
	}

	public String getFlagshipBranchId() {
		return flagshipBranchId;
	}

	public void setFlagshipBranchId(String flagshipBranchId) {
		this.flagshipBranchId = flagshipBranchId;
	}

	public String getFlagshipBranchLng() {
		return flagshipBranchLng;
	}

	public void setFlagshipBranchLng(String flagshipBranchLng) {
		this.flagshipBranchLng = flagshipBranchLng;
	}

	public String getFlagshipBranchLat() {
		return flagshipBranchLat;
	}

	public void setFlagshipBranchLat(String flagshipBranchLat) {
		this.flagshipBranchLat = flagshipBranchLat;
	}

	public String getFlagshipBranchAddress() {
		return flagshipBranchAddress;
	}

	public void setFlagshipBranchAddress(String flagshipBranchAddress) {
		this.flagshipBranchAddress = flagshipBranchAddress;
	}

	public String getDefaultCityCode() {
		return defaultCityCode;
	}

	public void setDefaultCityCode(String defaultCityCode) {
		this.defaultCityCode = defaultCityCode;
	}

	public String getDefaultCityName() {
		return defaultCityName;
	}

	public void setDefaultCityName(String defaultCityName) {
		this.defaultCityName = defaultCityName;
	}

	public String getDefaultGroupId() {
		return defaultGroupId;
	}

	public void setDefaultGroupId(String defaultGroupId) {
		this.defaultGroupId = defaultGroupId;
	}
}
