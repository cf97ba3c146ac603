/*
 * Holds a location entirely as strings, ints and a flag, with two sets of readers over the same
 * fields. One set is the short aliases (getCity, getDisplayCity, getCityId, getLatitude,
 * getLongitude, isLocationReady); the other is the standard getters. Only the standard setters
 * write, so a value stored through setCityName is exactly what getCity later returns.
 */
package model;

import java.io.Serializable;

/** The chosen (or located) city of the screens: coordinates, city and province names and codes, the address text and whether a fix was had. */
public class LocationHelper implements Serializable {
	public String lat;
	public String lng;
	public String cityName;
	public String cityPrefix;
	public String cityCode;
	public String province;
	public String provinceCode;
	public String desc;
	public String district;
	public String street;
	/**
	 * open is an int that defaults to 0. Nothing here reads it other than its getter.
	 */
	public int open;
	public boolean locationSuccess;

	public String getCity() {
		return cityName;
	}

	/**
	 * Returns cityPrefix, not cityName, so this value and getCity can differ.
	 */
	public String getDisplayCity() {
		return cityPrefix;
	}

	/**
	 * Reads cityCode, since there is no separate id field.
	 */
	public String getCityId() {
		return cityCode;
	}

	/**
	 * Coordinates are kept as text and returned unparsed, so a null means they were never set.
	 */
	public String getLatitude() {
		return lat;
	}

	public String getLongitude() {
		return lng;
	}

	/**
	 * False on a new instance until setLocationSuccess(true) is called, so the location reads as
	 * not ready by default.
	 */
	public boolean isLocationReady() {
		return locationSuccess;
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

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityPrefix() {
		return cityPrefix;
	}

	public void setCityPrefix(String cityPrefix) {
		this.cityPrefix = cityPrefix;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public int getOpen() {
		return open;
	}

	public void setOpen(int open) {
		this.open = open;
	}

	public boolean isLocationSuccess() {
		return locationSuccess;
	}

	public void setLocationSuccess(boolean locationSuccess) {
		this.locationSuccess = locationSuccess;
	}
}
