/*
 * Serializable holder for one location, from positioning or a manual choice: city, province,
 * district, place name, coordinates held as strings, and flags for whether the city changed,
 * whether that change came from a tap, and whether the first positioning succeeded. All members
 * are plain get/set pairs with no validation. Every string is null until it is set, and the int
 * and the booleans start at 0 and false.
 */
package com.android.medicine.utils.location;

import java.io.Serializable;

/**
 * 一次定位（或手动选择）得到的位置
 */
public class Util_LocationBean implements Serializable {
	private String cityName;
	private String cityCode;
	/**
	 * Latitude and longitude are stored as text, so callers must parse them before doing any
	 * arithmetic.
	 */
	private String lat;
	private String lng;
	private String desc;
	private String provinceName;
	private String district;
	private String locationName;
	private String prefix;
	/**
	 * 城市开通状态（开通城市接口的返回，3 表示未开通）
	 */
	private int cityStatus;
	/**
	 * These three flags start false on a new instance and change only through their setters.
	 */
	private boolean changeCity;
	private boolean clickChangeCity;
	private boolean firstLocationSuccessful;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * A fresh bean reports 0 here, which is not the 3 that marks a city as not opened.
	 */
	public int getCityStatus() {
		return cityStatus;
	}

	public void setCityStatus(int cityStatus) {
		this.cityStatus = cityStatus;
	}

	public boolean isChangeCity() {
		return changeCity;
	}

	public void setChangeCity(boolean changeCity) {
		this.changeCity = changeCity;
	}

	public boolean isClickChangeCity() {
		return clickChangeCity;
	}

	public void setClickChangeCity(boolean clickChangeCity) {
		this.clickChangeCity = clickChangeCity;
	}

	public boolean isFirstLocationSuccessful() {
		return firstLocationSuccessful;
	}

	public void setFirstLocationSuccessful(boolean firstLocationSuccessful) {
		this.firstLocationSuccessful = firstLocationSuccessful;
	}
}
