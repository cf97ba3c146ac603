/*
 * Banner query parameters built on HM_DBquery, with two constructors that differ only in whether
 * channelId is supplied.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HM_DBquery;

public class HM_BannersQuery extends HM_DBquery{

	public int place; // 1首页 2健康咨询 3 健康方案
	public String province; 
	public String city;
	public String channelId;
	
	public HM_BannersQuery(int place, String province, String city,String channelId){
		this.place = place;
		this.province = province;
		this.city = city;
		this.channelId = channelId;
	}

	/**
	 * Leaves channelId null; every other field is set as in the four-argument constructor.
	 */
	public HM_BannersQuery(int place, String province, String city) {
		super();
		this.place = place;
		this.province = province;
		this.city = city;
	}
	
}
