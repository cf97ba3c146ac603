/*
 * Paged collection-list parameters with token and coordinates as strings; the constructor fills
 * all but groupId, which stays null.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_MyCollectionDpList extends HttpParamsModel {

	public String groupId;

	public String token;

	public String lng;

	public String lat;

	public int currPage;

	public int pageSize;

	public HM_MyCollectionDpList(String token, String lng, String lat, int currPage, int pageSize) {
		super();
		this.token = token;
		this.lng = lng;
		this.lat = lat;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}
}
