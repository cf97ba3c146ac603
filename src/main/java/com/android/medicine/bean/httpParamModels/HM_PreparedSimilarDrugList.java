/*
 * Paged drug-list parameters: class ID, page number and page size, all set by one constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_PreparedSimilarDrugList  extends HttpParamsModel {
	public String classId;
	public int currPage; 
	public int pageSize; 
	
	public HM_PreparedSimilarDrugList(String classId,int currPage, int pageSize) {
		super();
		this.classId = classId;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}
	
	
}
