package com.android.medicineCommon.http;

import android.content.Context;

import com.android.debugLogUtils.DebugLog;
import com.android.devModel.HM_HttpTask;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.bean.TokenLossEventType;
import com.android.medicineCommon.db.DBModelDaoInfc;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.TreeMap;


/**
 * Runs HM_HttpTask requests (style A) and raw-String requests (style C).
 * <ol>
 * <li>Cache read when etDataBase is set: the cached answer is posted as etDataBase (taskId of
 * etHttpResponse) before the request when needGetDBData, and in place of the network's answer when
 * needSaveDB and the network gives none (the screens take it as the whole list, not as a first
 * page of the network's answer).</li>
 * <li>No network: ET_HttpError 9001.</li>
 * <li>IO error or timeout: 9001; non-2xx or unreadable answer: 9002.</li>
 * <li>apiStatus 0: the parsed body goes into etHttpResponse.httpResponse, which is posted; the
 * answer is cached when needSaveDB. Otherwise ET_HttpError(apiStatus, apiMessage), and for a lost
 * token also TokenLossEventType.</li>
 * </ol>
 */
class HttpTaskImpl implements HttpTaskInfc {

	private final HttpFactory factory;

	HttpTaskImpl(HttpFactory factory) {
		this.factory = factory;
	}

	@Override
	public void doTask(final HM_HttpTask task) {
		if (task == null || task.url == null) {
			return;
		}
		factory.execute(new Runnable() {
			@Override
			public void run() {
				try {
					runTask(task);
				} catch (RuntimeException e) {
					DebugLog.e("HttpTaskImpl", "task failed: " + task.url + " " + e);
					postError(task, HttpFactory.ERROR_SERVER, HttpFactory.MSG_SERVER, null, false);
				}
			}
		});
	}

	@Override
	public void doTask(final TreeMap<String, Object> params, final HttpType type, final String url) {
		factory.execute(new Runnable() {
			@Override
			public void run() {
				String answer = "";
				try {
					answer = factory.send(factory.buildRequest(type, url, params));
				} catch (Exception e) {
					DebugLog.e("HttpTaskImpl", "request failed: " + url + " " + e);
				}
				HttpFactory.post(answer == null ? "" : answer);
			}
		});
	}

	private void runTask(HM_HttpTask task) {
		Context ctx = HttpFactory.appContext(task.context);
		Class<? extends MedicineBaseModelBody> bodyClass = bodyClass(task);
		TreeMap<String, Object> params = HttpFactory.readFields(task.httpParams);
		String cacheUrl = HttpFactory.urlPath(task.url);
		String cacheParams = cacheKeyParams(task);
		// 1. a stored answer first when asked for
		boolean uiGotDb = task.needGetDBData && postCached(task, ctx, cacheUrl, cacheParams, bodyClass);

		// 2. network; without its answer, a stored one stands in for it
		String json = null;
		int error = HttpFactory.ERROR_NETWORK;
		String message = HttpFactory.MSG_NETWORK;
		if (HttpFactory.isNetworkAvailable(ctx)) {
			try {
				json = factory.send(factory.buildRequest(task.httpType, task.url, params));
			} catch (IOException e) {
				DebugLog.e("HttpTaskImpl", "network error: " + task.url + " " + e);
			} catch (HttpFactory.HttpException e) {
				error = HttpFactory.ERROR_SERVER;
				message = HttpFactory.MSG_SERVER;
			}
		}
		if (json == null) {
			postError(task, error, message, null, uiGotDb || postCached(task, ctx, cacheUrl, cacheParams, bodyClass));
			return;
		}

		// 3. parse
		JsonObject root = HttpFactory.parseRoot(json);
		MedicineBaseModelBody body = null;
		if (root != null) {
			try {
				body = (MedicineBaseModelBody) factory.parseBody(root, bodyClass);
			} catch (RuntimeException e) {
				DebugLog.e("HttpTaskImpl", "parse error: " + task.url + " " + e);
			}
		}
		if (body == null) {
			postError(task, HttpFactory.ERROR_SERVER, HttpFactory.MSG_SERVER, null,
					uiGotDb || postCached(task, ctx, cacheUrl, cacheParams, bodyClass));
			return;
		}
		int apiStatus = HttpFactory.apiStatus(root);
		body.apiStatus = apiStatus;
		body.apiMessage = HttpFactory.apiMessage(root);
		if (apiStatus == 0) {
			if (task.needSaveDB && ctx != null) {
				try {
					DBModelDaoInfc.getInstance().saveJson(ctx, cacheUrl, cacheParams, json);
				} catch (RuntimeException e) {
					DebugLog.w("HttpTaskImpl", "cache write failed: " + e);
				}
			}
			if (task.etHttpResponse != null) {
				task.etHttpResponse.httpResponse = body;
				HttpFactory.post(task.etHttpResponse);
			}
		} else {
			postError(task, apiStatus, body.apiMessage, body, uiGotDb);
			if (HttpFactory.isTokenLoss(apiStatus)) {
				HttpFactory.post(new TokenLossEventType(apiStatus));
			}
		}
	}

	/** Posts the cached answer as the task's etDataBase when needSaveDB/needGetDBData and one is stored; true if posted. */
	private boolean postCached(HM_HttpTask task, Context ctx, String cacheUrl, String cacheParams,
			Class<? extends MedicineBaseModelBody> bodyClass) {
		if (!(task.needSaveDB || task.needGetDBData) || task.etDataBase == null || ctx == null) {
			return false;
		}
		try {
			String cached = DBModelDaoInfc.getInstance().queryJson(ctx, cacheUrl, cacheParams);
			if (cached != null && cached.length() > 0) {
				JsonObject cachedRoot = HttpFactory.parseRoot(cached);
				MedicineBaseModelBody body = cachedRoot == null ? null
						: (MedicineBaseModelBody) factory.parseBody(cachedRoot, bodyClass);
				if (body != null) {
					task.etDataBase.taskId = taskId(task);
					task.etDataBase.httpResponse = body;
					HttpFactory.post(task.etDataBase);
					return true;
				}
			}
		} catch (RuntimeException e) {
			DebugLog.w("HttpTaskImpl", "cache read failed: " + e);
		}
		return false;
	}

	private static int taskId(HM_HttpTask task) {
		return task.etHttpResponse != null ? task.etHttpResponse.taskId : 0;
	}

	private static Class<? extends MedicineBaseModelBody> bodyClass(HM_HttpTask task) {
		if (task.etHttpResponse != null && task.etHttpResponse.httpResponse != null) {
			return task.etHttpResponse.httpResponse.getClass();
		}
		return MedicineBaseModelBody.class;
	}

	/** The params part of the cache key: dBquery, else the request params if asked, else "". */
	private static String cacheKeyParams(HM_HttpTask task) {
		if (task.dBquery != null) {
			return HttpFactory.encode(HttpFactory.readFields(task.dBquery));
		}
		if (task.needSaveDBWithParams) {
			return HttpFactory.encode(HttpFactory.readFields(task.httpParams));
		}
		return "";
	}

	/** Posts ET_HttpError; the body is the parsed one or the task's template with the code set. */
	private void postError(HM_HttpTask task, int errorCode, String message, MedicineBaseModelBody body,
			boolean uiGotDb) {
		if (body == null) {
			body = task.etHttpResponse != null && task.etHttpResponse.httpResponse != null
					? task.etHttpResponse.httpResponse : new MedicineBaseModelBody();
			body.apiStatus = errorCode;
			body.apiMessage = message;
		}
		HttpFactory.post(new ET_HttpError(taskId(task), errorCode, message, body, uiGotDb));
	}
}
