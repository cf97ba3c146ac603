package com.android.medicine.bean.pharmacies;

import java.io.Serializable;

public class BN_LocationAddress implements Serializable {
	public String zoneName;
	public String detailAddress;
	public String lng;
	public String lat;
	public String countyName;
	public String proviceName;
	public String cityName;
	public String cityCode;

	public String getZoneName() {
		return zoneName;
	}

	public String getDetailAddress() {
		return detailAddress;
	}

	public String getLng() {
		return lng;
	}

	public String getLat() {
		return lat;
	}

	public String getCountyName() {
		return countyName;
	}

	public String getProviceName() {
		return proviceName;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCityCode() {
		return cityCode;
	}
}
