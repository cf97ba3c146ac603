/*
 * Serializable location with zone name, detail address, numeric longitude and latitude, county,
 * province and city names, and a city code; every field has a getter and a setter.
 */
package com.android.medicine.bean.pharmacies;

import java.io.Serializable;

public class BN_LocationAddress implements Serializable {
	public String zoneName;
	public String detailAddress;
	/**
	 * lng and lat are doubles defaulting to 0.0, so an unset position cannot be told apart from
	 * real coordinates of zero.
	 */
	public double lng;
	public double lat;
	public String countyName;
	public String proviceName;
	public String cityName;
	/**
	 * cityCode is a string kept alongside cityName; nothing here checks that the two agree.
	 */
	public String cityCode;

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public String getDetailAddress() {
		return detailAddress;
	}

	public void setDetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public String getCountyName() {
		return countyName;
	}

	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}

	public String getProviceName() {
		return proviceName;
	}

	public void setProviceName(String proviceName) {
		this.proviceName = proviceName;
	}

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
}
