/*
 * Request parameters for score-mall banners: token, place and city come from the constructor,
 * while field v holds the same fixed string for every instance.
 */
package com.android.medicine.bean.scoremall;

import com.android.devModel.HttpParamsModel;

public class HM_ScoreMallBanner extends HttpParamsModel{
  
	public HM_ScoreMallBanner(String token, int place,
			String city) {
		super();
		this.token = token;
		this.place = place;
		this.city = city;
	}
	public String v="223";
public int place;
public String token;
public String city;
}
