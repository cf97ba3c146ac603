/*
 * Request parameters for one product's detail, naming the city, the product id and the branch that
 * lists it. All three are set only by the constructor.
 */
package com.android.medicine.bean.home.channel;

import com.android.devModel.HttpParamsModel;

public class HM_ChannelProductDetail extends HttpParamsModel {
	public HM_ChannelProductDetail(String city, String proId, String branchId) {
		this.city = city;
		this.proId = proId;
		this.branchId = branchId;
	}

	/*** 商品所在的商户id***/
	public String branchId;
	public String city;
	/*** 商品id***/
	public String proId;
	
}
