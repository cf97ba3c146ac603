/*
 * Parameters pairing the user token with an adviceId, both set by the constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_HealthInfoPraiseAndCollectionStatus extends HttpParamsModel {
	
	public String token;
	public String adviceId;
	
	public HM_HealthInfoPraiseAndCollectionStatus(String token, String adviceId ) {
		this.token = token;
		this.adviceId = adviceId;
	}

}
