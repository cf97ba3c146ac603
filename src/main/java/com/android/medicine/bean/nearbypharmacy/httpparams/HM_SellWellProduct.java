/*
 * Holds a city with currPage and pageSize for a paged hot-selling product query, all set by the
 * constructor.
 */
package com.android.medicine.bean.nearbypharmacy.httpparams;

import com.android.devModel.HttpParamsModel;

/**
 * 热销产品
 */
public class HM_SellWellProduct extends HttpParamsModel {
	
	public String city;
	public  int currPage;
	public int pageSize;
	
	public HM_SellWellProduct(String city, int currPage, int pageSize) {
		super();
		this.city = city;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}
	

}
