/*
 * Paged request parameters: a token, lat and lng as strings, and int page and pageSize, all set by
 * the one constructor.
 */
package com.android.medicine.bean.pharmacies;

import com.android.devModel.HttpParamsModel;

/**
 * 我的药店 
 * 
 * 
 */
public class HM_MyBranches extends HttpParamsModel {

	public String token;
	public String lat;
	public String lng;
	public int page;
	public int pageSize;

	public HM_MyBranches(String token, String lat, String lng, int page,
			int pageSize) {
		super();
		this.token = token;
		this.lat = lat;
		this.lng = lng;
		this.page = page;
		this.pageSize = pageSize;
	}	

}
