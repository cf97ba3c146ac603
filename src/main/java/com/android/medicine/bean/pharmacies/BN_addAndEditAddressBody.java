/*
 * Extends MedicineBaseModelBody with address and contact fields, each a String read through a
 * getter.
 */
package com.android.medicine.bean.pharmacies;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_addAndEditAddressBody extends MedicineBaseModelBody {
	public String cityName;
	public String countyName;
	public String village;
	public String address;
	public String mobile;
	public String sex;
	/**
	 * The coordinates are stored as Strings, so lng and lat must be parsed before any numeric use.
	 * A null or non-numeric value makes Double.parseDouble throw.
	 */
	public String lng;
	public String lat;
	public String nick;
	public String id;

	public String getCityName() {
		return cityName;
	}

	public String getCountyName() {
		return countyName;
	}

	public String getVillage() {
		return village;
	}

	public String getAddress() {
		return address;
	}

	public String getMobile() {
		return mobile;
	}

	public String getSex() {
		return sex;
	}

	public String getLng() {
		return lng;
	}

	public String getLat() {
		return lat;
	}

	public String getNick() {
		return nick;
	}

	public String getId() {
		return id;
	}
}
