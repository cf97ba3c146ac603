/*
 * Sends marketing and consult requests through HttpFactory's plain HTTP interface. Each call
 * passes a null context, a path under FinalData.BASE_URL_NEW and a new response bean.
 */
package com.android.medicine.api;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.im.BN_MarketingGetActivity;
import com.android.medicine.bean.im.BN_SetAllRead;
import com.android.medicine.bean.im.BN_Spread;
import com.android.medicine.bean.im.HM_MarketingGetActivity;
import com.android.medicine.bean.im.params.HM_Spread;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Message {
	/**
	 * 市场活动
	 *
	 * @param paramsModel
	 */
	public static void apiActivityGetActivity(HM_MarketingGetActivity paramsModel) {
		// Only this activity lookup is a GET and passes false as the fifth argument. Both consult
		// calls below are PUT requests that pass true.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "activity/getActivity", paramsModel, new BN_MarketingGetActivity(), false, HttpType.GET);
	}

	/**
	 * 发送内容
	 *
	 * @param httpModel
	 */
	public static void consultSpread(HM_Spread httpModel) {
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "consult/217/spread", httpModel, new BN_Spread(), true, HttpType.PUT);
	}

	/**
	 * 忽略未读
	 */
	public static void consultDetailReadAll(HttpParamsModel httpModel) {
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "consult/detail/read/all", httpModel, new BN_SetAllRead(), true, HttpType.PUT);
	}
}
