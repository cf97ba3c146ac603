/*
 * Request parameters for product detail, with city and coordinates in every case. One constructor
 * takes token, groupProId and branchProId; the other takes only a group product id.
 */
package com.android.medicine.bean.pharmacies;

import com.android.devModel.HttpParamsModel;

/**
 * 联系商品和药店匹配
 * 
 * 
 */
public class HM_PharmacyProductDetail extends HttpParamsModel {
	
	public String groupProId;
	public String city;
	public String longitude;
	public String latitude;
	public String token;
	public String branchProId;

	public HM_PharmacyProductDetail(String token, String groupProId,
			String branchProId, String city, String longitude, String latitude) {
		super();
		this.token = token;
		this.groupProId = groupProId;
		this.branchProId = branchProId;
		this.city = city;
		this.longitude = longitude;
		this.latitude = latitude;
	}
	
	
	/**
	 * @param id
	 * @param city
	 * @param longitude
	 * @param latitude
	 */
	public HM_PharmacyProductDetail(String id, String city, String longitude,
			String latitude) {
		// The id argument is stored in groupProId; token and branchProId stay null with this
		// constructor.
		super();
		this.groupProId = id;
		this.city = city;
		this.longitude = longitude;
		this.latitude = latitude;
	}
	


	
	
	
}
