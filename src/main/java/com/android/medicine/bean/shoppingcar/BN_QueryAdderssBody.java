/*
 * Extends MedicineBaseModelBody with an address record: nick, mobile, city and county names,
 * village, address line and id. All are strings with getters and no setters, so values are set by
 * direct field assignment.
 */
package com.android.medicine.bean.shoppingcar;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_QueryAdderssBody extends MedicineBaseModelBody {
	public String nick;
	public String mobile;
	public String cityName;
	public String countyName;
	public String village;
	public String address;
	public String id;

	public String getNick() {
		return nick;
	}

	public String getMobile() {
		return mobile;
	}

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

	public String getId() {
		return id;
	}
}
