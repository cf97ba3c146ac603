package com.android.medicineCommon.bean.charts;

import com.android.devModel.HttpParamsModel;

/** Parameters of the family medicine statistics page (member id, empty for all). */
public class HM_YXStatistics extends HttpParamsModel {

	public String memberId;
	public String token;

	public HM_YXStatistics(String memberId, String token) {
		this.memberId = memberId;
		this.token = token;
	}
}
