/*
 * Parameters for a paged query by kwId, with a token and an int type.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.devModel.HttpParamsModel;

public class HM_DiseaseQueryDiseaseByKwId extends HttpParamsModel {

	public String  kwId;
	
	public int currPage;
	
	public int pageSize;
	
	public String token;
	
	public int type;

	/**
	 * Values are stored unchanged; currPage, pageSize and type are all ints, so swapping them
	 * still compiles.
	 */
	public HM_DiseaseQueryDiseaseByKwId(String kwId,int currPage,int pageSize,String token,int type) {
		this.kwId = kwId;
		this.currPage = currPage;
		this.pageSize = pageSize;
		this.token = token;
		this.type = type;
	}
		
	
	
	
}
