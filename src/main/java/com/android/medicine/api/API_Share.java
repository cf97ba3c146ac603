/*
 * Sends share log records and short-url requests through the HttpFactory task interface. Each
 * request carries a response event with a task id and an empty body.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.eventtypes.ET_SaveLog;
import com.android.medicine.bean.share.BN_DialogSaveLogBody;
import com.android.medicine.bean.share.BN_GetShortUrlBody;
import com.android.medicine.bean.share.ET_GetShortUrl;
import com.android.medicine.bean.share.HM_GetShortUrl;
import com.android.medicine.bean.share.HM_SaveLog;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Share {

	public static void saveLog(Context context, HM_SaveLog httpParamsModel) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "rpt/share/saveLog");
		httpTaskParams.httpParams = httpParamsModel;

		// The body type is BN_DialogSaveLogBody, not the BN_SaveLogBody used by the channel-mark
		// and delete calls.
		httpTaskParams.etHttpResponse = new ET_SaveLog(ET_SaveLog.TASKID_GETSAVELOG, new BN_DialogSaveLogBody());

		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/** Requests a short url; the result is posted with the given task id. */
	public static void getShortUrl(Context context, HM_GetShortUrl useDrugsPushModelPost, int taskId) {
		// Uses the all-arguments HM_HttpTask constructor: the params, two false flags, the
		// response event and three nulls. The caller's taskId goes into ET_GetShortUrl, so each
		// caller can match a result to its own request.
		HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "system/short", useDrugsPushModelPost, false, false, new ET_GetShortUrl(taskId, new BN_GetShortUrlBody()), null, null, null));
	}

}
