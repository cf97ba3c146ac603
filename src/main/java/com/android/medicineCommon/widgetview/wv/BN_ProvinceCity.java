/*
 * Serializable value holding a province, a city and a district name. They are set through the
 * three-argument constructor or the setters.
 */
package com.android.medicineCommon.widgetview.wv;

import java.io.Serializable;

/** A region chosen in the city picker: province, city and district names. */
public class BN_ProvinceCity implements Serializable {

	private String provinceName;
	private String cityName;
	private String areaName;

	/**
	 * Leaves all three names null.
	 */
	public BN_ProvinceCity() {
	}

	/**
	 * Stores the names as given, with no check for null or empty values.
	 */
	public BN_ProvinceCity(String provinceName, String cityName, String areaName) {
		this.provinceName = provinceName;
		this.cityName = cityName;
		this.areaName = areaName;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
}
