/*
 * City record that extends CityItem with city and province codes and names, all strings that are
 * null until set.
 */
package bn;

import model.CityItem;

public class CityBean extends CityItem {
	public String cityCode;
	public String cityName;
	public String provinceCode;
	public String provinceName;

	/**
	 * These accessors read and write only the four fields declared in this class.
	 */
	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
}
