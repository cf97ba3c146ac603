/*
 * Request parameters holding one adviceId, set by the constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_IncreaseReadNumber extends HttpParamsModel {

	public String adviceId;
	

	public HM_IncreaseReadNumber(String adviceId){
		this.adviceId = adviceId;
	}
}
