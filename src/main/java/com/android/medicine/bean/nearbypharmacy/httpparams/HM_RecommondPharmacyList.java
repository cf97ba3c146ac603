/*
 * Carries longitude and latitude as Strings for a recommended-merchant query; the text is kept as
 * given, with no numeric checks.
 */
package com.android.medicine.bean.nearbypharmacy.httpparams;

import com.android.devModel.HttpParamsModel;

/**
 * 获取推荐商家
 */
public class HM_RecommondPharmacyList extends HttpParamsModel {

	public String longitude;
	public String latitude;
	
	public HM_RecommondPharmacyList(String longitude, String latitude) {
		super();
		this.longitude = longitude;
		this.latitude = latitude;
	}
	
	
}
