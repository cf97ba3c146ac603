package com.android.medicineCommon.http;

import com.android.devModel.HM_HttpTask;

import java.util.TreeMap;

/**
 * The newer (style A) HTTP entry.
 */
public interface HttpTaskInfc {

	/**
	 * Runs the task: the parsed body arrives in task.etHttpResponse (posted on EventBus), a failure
	 * as ET_HttpError, a cached copy first as task.etDataBase.
	 */
	void doTask(HM_HttpTask task);

	/**
	 * Sends the given parameters and posts the raw response body as a String ("" on failure).
	 */
	void doTask(TreeMap<String, Object> params, HttpType type, String url);
}
