/*
 * Paged request parameters: diseaseId, formulaId and branchId as strings, plus int page and
 * pageSize, all set together by the single constructor.
 */
package com.android.medicine.bean.pharmacies;

import com.android.devModel.HttpParamsModel;

/**
 * 搜索病名
 * 
 * 
 */
public class HM_PharmacyProductRules extends HttpParamsModel {

	public String diseaseId;
	public String formulaId;
	public String branchId;
	public int page;
	public int pageSize;

	public HM_PharmacyProductRules(String diseaseId, String formulaId,
			String branchId, int page, int pageSize) {
		super();
		this.diseaseId = diseaseId;
		this.formulaId = formulaId;
		this.branchId = branchId;
		this.page = page;
		this.pageSize = pageSize;
	}

}
