/*
 * Holds packPromotionId, branchId and token for a marketing activity detail query; each is stored
 * as given, so a null token stays null.
 */
package com.android.medicine.bean.nearbypharmacy.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_MarketingActivityDetail extends HttpParamsModel {
	
	public String packPromotionId; // 营销活动Id
	public String branchId; // 营销商ID
	public String token;
	
	public HM_MarketingActivityDetail(String packPromotionId, String branchId,
			String token) {
		super();
		this.packPromotionId = packPromotionId;
		this.branchId = branchId;
		this.token = token;
	}
	
	
	
	

}
