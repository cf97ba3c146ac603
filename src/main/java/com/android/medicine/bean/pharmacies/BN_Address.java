/*
 * Serializable postal contact: nick, mobile, province, city, county, village and street address,
 * plus id, sex, string coordinates and a default flag. Every field but provinceName and
 * flagDefault has a setter; those two are read through getters and set only by assigning the
 * public field.
 */
package com.android.medicine.bean.pharmacies;

import java.io.Serializable;

public class BN_Address implements Serializable {
	public String nick;
	public String mobile;
	public String provinceName;
	public String cityName;
	public String countyName;
	public String village;
	public String address;
	public String id;
	public String sex;
	/**
	 * Longitude and latitude are strings here, whereas BN_LocationAddress stores them as doubles,
	 * so moving values between the two needs parsing or formatting.
	 */
	public String lng;
	public String lat;
	/**
	 * flagDefault is a string, not a boolean, so any test on it is a text comparison.
	 */
	public String flagDefault;

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCountyName() {
		return countyName;
	}

	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}

	public String getVillage() {
		return village;
	}

	public void setVillage(String village) {
		this.village = village;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getFlagDefault() {
		return flagDefault;
	}
}
