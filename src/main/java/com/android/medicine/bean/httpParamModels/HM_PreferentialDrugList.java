/*
 * Paged drug-list parameters for a class, province and city, plus a caller-given v string.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_PreferentialDrugList extends HttpParamsModel {
	public String classId;
	public int currPage; 
	public int pageSize; 
	public String province;
	public String city;
	public String v;

	/**
	 * The currClassId argument is stored in the field named classId.
	 */
	public HM_PreferentialDrugList(String currClassId,int currPage, int pageSize,String province,String city,String v) {
		this.classId = currClassId;
		this.currPage = currPage;
		this.pageSize = pageSize;
		this.province = province;
		this.city = city;
		this.v = v;
	}
}
