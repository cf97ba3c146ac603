/*
 * Request parameters of province, city and an int position, all set once by the constructor and
 * kept as public fields.
 */
package com.android.medicine.bean.home.specialtopic;

import com.android.devModel.HttpParamsModel;

public class HM_Prefecture extends HttpParamsModel{

	public String	province;
	public String  	city;
	public int  	pos;
	public HM_Prefecture(String province, String city, int pos) {
		this.province=province;
		this.city=city;
		this.pos=pos;
	}
	
	
}
