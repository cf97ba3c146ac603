/*
 * Request parameters for fetching one box's details, holding only the box id.
 */
package com.android.medicine.bean.my.mydrug.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 
 * 获取盒子详情
 * 
 *
 */
public class HM_BoxDetail extends HttpParamsModel {

	//盒子ID
	public String boxId;
	
	public HM_BoxDetail(String boxId) {
		super();
		this.boxId = boxId;
	}

	

	
}
