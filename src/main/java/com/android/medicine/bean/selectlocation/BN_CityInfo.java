/*
 * Wraps a single cityName string in a Serializable holder with a getter.
 */
package com.android.medicine.bean.selectlocation;

import java.io.Serializable;

public class BN_CityInfo implements Serializable {
	public String cityName;

	public String getCityName() {
		return cityName;
	}
}
