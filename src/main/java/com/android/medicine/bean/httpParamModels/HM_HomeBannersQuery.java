/*
 * Banner query parameters on HM_DBquery with province, city and store ID; the constructor leaves
 * channelId null.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HM_DBquery;

public class HM_HomeBannersQuery extends HM_DBquery{

	public String channelId;
	public String province; 
	public String city;
	public String branchId;
	
	public HM_HomeBannersQuery( String province, String city,String branchId){
		this.province = province;
		this.city = city;
		this.branchId=branchId;
	}
}
