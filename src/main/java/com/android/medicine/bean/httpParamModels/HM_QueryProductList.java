/*
 * Paged product-list parameters whose longer constructors chain to the paging constructor and then
 * add class, region and a fixed version.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_QueryProductList extends HttpParamsModel  {
	/**
	 * Starts as the empty string, not null, so the two-argument constructor keeps it empty.
	 */
	public String classId = ""; //类别搜索的Id，为空则表示全部类别
	public int currPage;   
	public int pageSize;   
	public String factory; //厂商搜索字段，为空则表示全部厂商
	public String province;
	public String city;
	public String v;
	/*
	 * 全部类别和按厂商
	 */
	public HM_QueryProductList(int currPage,
							   int pageSize){
		this.currPage = currPage;
		this.pageSize = pageSize;
	}
	/*
	 * 按类别 V2.0
	 */
	public HM_QueryProductList(String classId,
                               int currPage,
                               int pageSize,
                               String factory,
                               String province,
                               String city){
		// Chaining sets paging first; the remaining fields are then filled and v is fixed to
		// "2.0".
		this(currPage,pageSize);
		this.factory=factory;
		this.classId=classId;
		this.province=province;
		this.city=city;
		this.v="2.0";
	}

	public HM_QueryProductList(String classId,
                               int currPage,
                               int pageSize,
                               String province,
                               String city){
		// Same as the six-argument form, but factory is left null.
		this(currPage,pageSize);
		this.classId=classId;
		this.province=province;
		this.city=city;
		this.v="2.0";
	}
}
