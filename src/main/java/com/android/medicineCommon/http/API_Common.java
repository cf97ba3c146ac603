package com.android.medicineCommon.http;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.eventtype.ET_Base;

/**
 * Short form of the style A flow: build a task and run it.
 */
public class API_Common {

	/**
	 * A task for the URL with the given parameters (may be null) and result event; no cache.
	 */
	public static HM_HttpTask createHttpTask(Context context, HttpType httpType, String url,
			HttpParamsModel httpParams, ET_Base etHttpResponse) {
		HM_HttpTask task = new HM_HttpTask(context, httpType, url);
		task.httpParams = httpParams;
		task.etHttpResponse = etHttpResponse;
		task.needSaveDB = false;
		return task;
	}

	/** Runs the task. */
	public static void invokeServerInterface(HM_HttpTask task) {
		HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
	}
}
