/*
 * Paged catalog parameters: current class ID, page number and page size, stored exactly as the
 * constructor receives them.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_HealthSchemeCatalog extends HttpParamsModel {
	public String currClassId;
	public int currPage; 
	public int pageSize; 

	
	public HM_HealthSchemeCatalog(String currClassId, int currPage, int pageSize) {
		this.currClassId = currClassId;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}
}
