/*
 * Paged product-class parameters; one constructor also sets the current class ID, the other leaves
 * it null.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_QueryProductClass extends HttpParamsModel  {
	
	public String currClassId;
	/**
	 * Both constructors store currPage and pageSize without checking them.
	 */
	public int currPage;   
	public int pageSize;
	
	public HM_QueryProductClass(int currPage,
			int pageSize){
		this.currPage = currPage;
		this.pageSize = pageSize;
	}
	
	public HM_QueryProductClass(String currClassId,
								int currPage,
								int pageSize){
		this.currClassId = currClassId;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}

}
