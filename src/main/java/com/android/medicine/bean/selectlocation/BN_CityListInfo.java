/*
 * Groups a list of BN_CityInfo entries under a letter string; getCitys returns the list reference
 * itself, which is null until assigned.
 */
package com.android.medicine.bean.selectlocation;

import java.io.Serializable;
import java.util.List;

public class BN_CityListInfo implements Serializable {
	public String letter;
	public List<BN_CityInfo> citys;

	public String getLetter() {
		return letter;
	}

	public List<BN_CityInfo> getCitys() {
		return citys;
	}
}
