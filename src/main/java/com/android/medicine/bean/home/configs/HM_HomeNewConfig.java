/*
 * Request parameters asking for the home configuration of a province, city and branch id.
 */
package com.android.medicine.bean.home.configs;

import com.android.devModel.HttpParamsModel;

public class HM_HomeNewConfig extends HttpParamsModel {
	public String province;
	public String city;
	public String branchId;
	/**
	 * Field initialisers set source to 2 and pos to 0; the constructor leaves both unchanged.
	 */
	public int source = 2;// 2安卓，1IOS
	public int pos = 0;

	public HM_HomeNewConfig(String province, String city, String branchId) {
		super();
		this.province = province;
		this.city = city;
		this.branchId = branchId;
	}

}
