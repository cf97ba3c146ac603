/*
 * Holds keyword, province, city, currPage and pageSize for a paged pharmacy search, all set
 * together by the constructor.
 */
package com.android.medicine.bean.nearbypharmacy.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_SearchPharmacy extends HttpParamsModel {

	public String keyword;

	public String province;

	public String city;

	public int currPage; // 当前第几页

	public int pageSize; // 每页有多少条数据

	public HM_SearchPharmacy(String keyword, String province,
			String city, int currPage, int pageSize) {
		super();
		this.keyword = keyword;
		this.province = province;
		this.city = city;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}

	/**
	 * Lists all five fields. A null keyword prints as keyword=null instead of failing, because
	 * string concatenation turns null into the text null.
	 */
	@Override
	public String toString() {
		return "HM_SearchPharmacy [keyword=" + keyword + ", province="
				+ province + ", city=" + city + ", currPage=" + currPage
				+ ", pageSize=" + pageSize + "]";
	}

	

}
