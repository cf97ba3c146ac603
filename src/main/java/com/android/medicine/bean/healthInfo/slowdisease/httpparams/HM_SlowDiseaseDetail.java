/*
 * Request parameters for a paged detail query: two id strings, a token, a page number and a page
 * size.
 */
package com.android.medicine.bean.healthInfo.slowdisease.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_SlowDiseaseDetail extends HttpParamsModel {
	public String attentionId;
	public String token;
	public String guideId;
	public int currPage;
	public int pageSize;

	/**
	 * The three String arguments are attentionId, token and guideId in that order; swapping them
	 * compiles without error but sends the wrong values.
	 */
	public HM_SlowDiseaseDetail(String attentionId, String token, String guideId, int currPage, int pageSize) {
		this.attentionId = attentionId;
		this.token = token;
		this.guideId = guideId;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}
}
