/*
 * Request parameters for a paged fetch of box recommendations around one product id.
 */
package com.android.medicine.bean.my.mydrug.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 
 * 获取盒子推荐
 * 
 *
 */
public class HM_BoxSimilarDrugs extends HttpParamsModel {

	
	public String proId;
	public int currPage;
	public int pageSize;
	
	/**
	 * The only constructor, so every instance has a product id, page and page size.
	 */
	public HM_BoxSimilarDrugs(String proId, int currPage, int pageSize) {
		super();
		this.proId = proId;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}

	

	
}
