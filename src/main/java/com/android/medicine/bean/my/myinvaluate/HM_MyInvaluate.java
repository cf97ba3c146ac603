/*
 * Request parameters for a paged query of the user's evaluations, filtered by branch id and group
 * id.
 */
package com.android.medicine.bean.my.myinvaluate;

import com.android.devModel.HttpParamsModel;

public class HM_MyInvaluate extends HttpParamsModel {
    
    public String token;

    public String branchId;

    public String groupId;
	
	public int page;
	
	public int pageSize;
	
	/**
	 * The only constructor; paging here uses the field page rather than currPage.
	 */
	public HM_MyInvaluate(String token,String branchId,String groupId, int page, int pageSize) {
		super();
		this.token= token;
		this.branchId = branchId;
		this.groupId = groupId;
		this.page = page;
		this.pageSize = pageSize;
	}
}
