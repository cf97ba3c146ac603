/*
 * Request parameters for an address entry, all public strings filled by the one constructor:
 * token, id, city, county, address, mobile, sex, longitude, latitude, nick, village and
 * flagDefault. The coordinates are kept as strings, not numbers.
 */
package com.android.medicine.bean.pharmacies;

import com.android.devModel.HttpParamsModel;

public class HM_AddAddress extends HttpParamsModel {
	public String token, id, city, county, address, mobile, sex, longitude,
			latitude, nick, village;

	/**
	 * 1 默认地址  其他是非默认地址，可以不传
	 */
	public String flagDefault;
	
	public HM_AddAddress(String token, String id, String city, String county,
			String address, String mobile, String sex, String longitude,
			String latitude, String nick, String village, String flagDefault) {
		super();
		this.token = token;
		this.id = id;
		this.city = city;
		this.county = county;
		this.address = address;
		this.mobile = mobile;
		this.sex = sex;
		this.longitude = longitude;
		this.latitude = latitude;
		this.nick = nick;
		this.village = village;
		this.flagDefault = flagDefault;
	}

	@Override
	public String toString() {
		// Prints token through nick only; village and flagDefault do not appear in the output.
		return "HM_AddAddress [token=" + token + ", id=" + id + ", city="
				+ city + ", county=" + county + ", address=" + address
				+ ", mobile=" + mobile + ", sex=" + sex + ", longitude="
				+ longitude + ", latitude=" + latitude + ", nick=" + nick
				+ "]";
	}

	

	
}
