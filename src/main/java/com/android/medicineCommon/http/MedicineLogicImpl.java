package com.android.medicineCommon.http;

import android.content.Context;

import com.android.debugLogUtils.DebugLog;
import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.TokenLossEventType;
import com.android.medicineCommon.db.DBModelDaoInfc;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.TreeMap;


/**
 * Runs the older (style B) requests: the model is filled and posted.
 * <ul>
 * <li>context != null: a cached answer (key url path + params) is posted first as a copy of the
 * model with resultCode 0 and dataBaseFlag 5; a successful answer is cached when needHttp.</li>
 * <li>success: resultCode 0, dataBaseFlag -1, the "body" field set by reflection (apiStatus as
 * the server sent it); a lost token also posts TokenLossEventType unless the model carries
 * SpecialLogicEventType(true).</li>
 * <li>failure: resultCode 3 (no network / IO, errorCode 9001), 2 (HTTP status, 9002) or 4
 * (unreadable answer, msg set, 9002); dataBaseFlag 5 if a cached copy was delivered.</li>
 * </ul>
 */
class MedicineLogicImpl implements MedicineLogicInfc {

	static final int DB_FLAG_NONE = -1;
	static final int DB_FLAG_CACHED = 5;

	private final HttpFactory factory;

	MedicineLogicImpl(HttpFactory factory) {
		this.factory = factory;
	}

	@Override
	public void doHttpTask(final Context context, final String url, final HttpParamsModel params,
			final MedicineBaseModel model, final boolean needHttp, final com.android.medicineCommon.http.HttpType type) {
		if (model == null || url == null) {
			return;
		}
		factory.execute(new Runnable() {
			@Override
			public void run() {
				try {
					runTask(context, url, params, model, needHttp, type);
				} catch (RuntimeException e) {
					DebugLog.e("MedicineLogicImpl", "task failed: " + url + " " + e);
					fail(model, 4, HttpFactory.ERROR_SERVER, HttpFactory.MSG_SERVER, false);
				}
			}
		});
	}

	private void runTask(Context context, String url, HttpParamsModel params, MedicineBaseModel model,
			boolean needHttp, com.android.medicineCommon.http.HttpType type) {
		TreeMap<String, Object> map = HttpFactory.readFields(params);
		String cacheUrl = HttpFactory.urlPath(url);
		String cacheParams = HttpFactory.encode(map);
		Field bodyField = findBodyField(model.getClass());
		boolean gotDb = false;

		// 1. cached copy first
		if (context != null) {
			try {
				String cached = DBModelDaoInfc.getInstance().queryJson(context, cacheUrl, cacheParams);
				if (cached != null && cached.length() > 0) {
					MedicineBaseModel copy = copyOf(model);
					if (bodyField != null) {
						JsonObject cachedRoot = HttpFactory.parseRoot(cached);
						if (cachedRoot != null) {
							bodyField.set(copy, factory.parseBody(cachedRoot, bodyField.getType()));
						}
					}
					copy.setResultCode(0);
					copy.setDataBaseFlag(DB_FLAG_CACHED);
					HttpFactory.post(copy);
					gotDb = true;
				}
			} catch (Exception e) {
				DebugLog.w("MedicineLogicImpl", "cache read failed: " + e);
			}
		}

		// 2. network
		if (!HttpFactory.isNetworkAvailable(HttpFactory.appContext(context))) {
			fail(model, 3, HttpFactory.ERROR_NETWORK, HttpFactory.MSG_NETWORK, gotDb);
			return;
		}
		String json;
		try {
			json = factory.send(factory.buildRequest(type, url, map));
		} catch (IOException e) {
			DebugLog.e("MedicineLogicImpl", "network error: " + url + " " + e);
			fail(model, 3, HttpFactory.ERROR_NETWORK, HttpFactory.MSG_NETWORK, gotDb);
			return;
		} catch (HttpFactory.HttpException e) {
			fail(model, 2, HttpFactory.ERROR_SERVER, HttpFactory.MSG_SERVER, gotDb);
			return;
		}

		// 3. parse into the body field
		JsonObject root = HttpFactory.parseRoot(json);
		if (root == null) {
			fail(model, 4, HttpFactory.ERROR_SERVER, HttpFactory.MSG_SERVER, gotDb);
			return;
		}
		try {
			if (bodyField != null) {
				bodyField.set(model, factory.parseBody(root, bodyField.getType()));
			}
		} catch (Exception e) {
			DebugLog.e("MedicineLogicImpl", "parse error: " + url + " " + e);
			fail(model, 4, HttpFactory.ERROR_SERVER, HttpFactory.MSG_SERVER, gotDb);
			return;
		}
		int apiStatus = HttpFactory.apiStatus(root);
		if (apiStatus == 0 && needHttp && context != null) {
			try {
				DBModelDaoInfc.getInstance().saveJson(context, cacheUrl, cacheParams, json);
			} catch (RuntimeException e) {
				DebugLog.w("MedicineLogicImpl", "cache write failed: " + e);
			}
		}
		model.setResultCode(0);
		model.setDataBaseFlag(DB_FLAG_NONE);
		if (apiStatus != 0) {
			model.setMsg(HttpFactory.apiMessage(root));
		}
		HttpFactory.post(model);
		if (HttpFactory.isTokenLoss(apiStatus)
				&& (model.getSpecialLogicEventType() == null || !model.getSpecialLogicEventType().isSpecialLogic())) {
			HttpFactory.post(new TokenLossEventType(apiStatus));
		}
	}

	private static void fail(MedicineBaseModel model, int resultCode, int errorCode, String msg, boolean gotDb) {
		model.setResultCode(resultCode);
		model.setErrorCode(errorCode);
		model.setMsg(msg);
		model.setDataBaseFlag(gotDb ? DB_FLAG_CACHED : DB_FLAG_NONE);
		HttpFactory.post(model);
	}

	/** The subclass's own "body" field (nearest declaration), accessible; null if none. */
	static Field findBodyField(Class<?> c) {
		for (; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField("body");
				if (!Modifier.isStatic(f.getModifiers())) {
					f.setAccessible(true);
					return f;
				}
			} catch (NoSuchFieldException ignored) {
			}
		}
		return null;
	}

	/**
	 * A shallow copy of the model (the cached copy is posted as a separate object, so the network
	 * result can still fill the original).
	 */
	private MedicineBaseModel copyOf(MedicineBaseModel model) throws IllegalAccessException {
		MedicineBaseModel copy = newInstance(model);
		for (Class<?> c = model.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers())) {
					continue;
				}
				f.setAccessible(true);
				f.set(copy, f.get(model));
			}
		}
		return copy;
	}

	/** A new object of the model's class: by its no-arg, (String) or (int) constructor, else by Gson. */
	private MedicineBaseModel newInstance(MedicineBaseModel model) {
		Class<? extends MedicineBaseModel> c = model.getClass();
		Object[][] tries = { {}, { model.getEventType() }, { Integer.valueOf(model.getResultCode()) } };
		Class<?>[][] types = { {}, { String.class }, { int.class } };
		for (int i = 0; i < tries.length; i++) {
			try {
				java.lang.reflect.Constructor<? extends MedicineBaseModel> k = c.getDeclaredConstructor(types[i]);
				k.setAccessible(true);
				return k.newInstance(tries[i]);
			} catch (Exception ignored) {
			}
		}
		return factory.gson().fromJson("{}", c);
	}
}
