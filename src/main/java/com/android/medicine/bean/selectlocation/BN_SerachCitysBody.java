/*
 * Response body for the city picker: a hot-city list, a list of BN_CityListInfo entries and a list
 * of letter strings. Each list is held exactly as it was set and is null until then.
 */
package com.android.medicine.bean.selectlocation;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_SerachCitysBody extends MedicineBaseModelBody {
	private List<BN_CityInfo> hotCity;
	private List<BN_CityListInfo> citys;
	private List<String> letters;

	public List<BN_CityInfo> getHotCity() {
		return hotCity;
	}

	public void setHotCity(List<BN_CityInfo> hotCity) {
		this.hotCity = hotCity;
	}

	public List<BN_CityListInfo> getCitys() {
		return citys;
	}

	public void setCitys(List<BN_CityListInfo> citys) {
		this.citys = citys;
	}

	public List<String> getLetters() {
		return letters;
	}

	public void setLetters(List<String> letters) {
		this.letters = letters;
	}

}
