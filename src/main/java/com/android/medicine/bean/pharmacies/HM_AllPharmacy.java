/*
 * Paged query parameters for listing pharmacies: city, longitude and latitude as strings, plus int
 * page and pageSize. All are public and set together by the one constructor.
 */
package com.android.medicine.bean.pharmacies;

import com.android.devModel.HttpParamsModel;

/**
 * 查询所有药店
 * 
 */
public class HM_AllPharmacy extends HttpParamsModel {

	public HM_AllPharmacy(String city, String longitude, String latitude,
			int page, int pageSize) {
		super();
		this.city = city;
		this.longitude = longitude;
		this.latitude = latitude;
		this.page = page;
		this.pageSize = pageSize;
	}

	/**
	 * 经度
	 */
	public String longitude;

	/**
	 * 纬度
	 */
	public String latitude;

	/**
	 * 城市
	 */
	public String city;

	/**
	 * 请求页
	 */
	public int page;

	/**
	 * 请求条目多少
	 */
	public int pageSize;

}
