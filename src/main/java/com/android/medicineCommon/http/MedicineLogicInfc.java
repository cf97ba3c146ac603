package com.android.medicineCommon.http;

import android.content.Context;

import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * The older (style B) HTTP entry: the model instance itself is posted back on EventBus, with
 * resultCode, dataBaseFlag and its body set.
 */
public interface MedicineLogicInfc {

	/**
	 * Sends the request and posts the model.
	 *
	 * @param context  when not null, the answer is read from and written to the local cache
	 *                 (a cached copy is posted first with dataBaseFlag 5)
	 * @param url      the full URL
	 * @param params   the parameters, may be null
	 * @param model    the model to fill and post; its eventType is echoed back unchanged
	 * @param needHttp false only skips the cache write; the request is always sent
	 * @param type     the method
	 */
	void doHttpTask(Context context, String url, HttpParamsModel params, MedicineBaseModel model, boolean needHttp,
			com.android.medicineCommon.http.HttpType type);

	/**
	 * Holder that lets callers write MedicineLogicInfc.HttpType.GET; the values are those of the
	 * top-level enum.
	 */
	final class HttpType {
		public static final com.android.medicineCommon.http.HttpType GET = com.android.medicineCommon.http.HttpType.GET;
		public static final com.android.medicineCommon.http.HttpType POST_KEY_VALUE = com.android.medicineCommon.http.HttpType.POST_KEY_VALUE;
		public static final com.android.medicineCommon.http.HttpType PUT = com.android.medicineCommon.http.HttpType.PUT;
		public static final com.android.medicineCommon.http.HttpType DELETE = com.android.medicineCommon.http.HttpType.DELETE;

		private HttpType() {
		}
	}
}
