package com.android.medicine.bean.im;

import com.android.devModel.HttpParamsModel;

/**
 * Carries the single activityId parameter of an activity lookup, stored exactly as the constructor
 * receives it.
 */
public class HM_MarketingGetActivity extends HttpParamsModel {
//	activityId	是	String	Length(16,32)	活动ID

	public String  activityId;

	public HM_MarketingGetActivity(String  activityId) {
		this.activityId = activityId;
	}

}
