/*
 * Extends MedicineBaseModelBody with province, county and city names, a city code, lat and lng,
 * and a branch address and name. All are strings with getters and no setters. lat and lng are
 * text, so any numeric use must parse them and handle null.
 */
package com.android.medicine.bean.selectlocation;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_LastBranchInfoBody extends MedicineBaseModelBody {
	public String provinceName;
	public String countyName;
	public String cityName;
	public String cityCode;
	public String lat;
	public String lng;
	public String branchAddress;
	public String branchName;

	public String getProvinceName() {
		return provinceName;
	}

	public String getCountyName() {
		return countyName;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getBranchAddress() {
		return branchAddress;
	}

	public String getBranchName() {
		return branchName;
	}
}
