package com.android.medicineCommon.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.application.MApplication;
import com.android.debugLogUtils.DebugLog;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

/**
 * Entry to the HTTP runtime (okhttp 2.x). Requests run on a worker thread; results are posted on
 * EventBus from the main thread, once the main-thread work under way is done (a screen that asks
 * while it is created and registers in onResume gets its answer).
 * <p>
 * Wire format: GET and DELETE send the parameters as the query string, POST_KEY_VALUE and PUT as
 * a form-urlencoded body; the key is the HM_ field name. The server answers flat JSON
 * {"apiStatus":0,"apiMessage":"...", ...the body's fields}; apiStatus != 0 is an error,
 * 1001002 / 1001003 mean the token is lost.
 */
public final class HttpFactory {

	/** No network, or the request failed on the way (IO error, timeout). */
	public static final int ERROR_NETWORK = 9001;
	/** The server answered with an error status or an unreadable body. */
	public static final int ERROR_SERVER = 9002;
	/** Token expired. */
	public static final int TOKEN_EXPIRED = 1001002;
	/** Account invalid. */
	public static final int TOKEN_ACCOUNT_INVALID = 1001003;

	static final String MSG_NETWORK = "网络异常，请稍后重试";
	static final String MSG_SERVER = "服务器异常，请稍后重试";

	private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

	private static volatile HttpFactory instance;

	private final OkHttpClient client;
	private final ExecutorService executor;
	/**
	 * The fields of MedicineBaseModelBody are left out of Gson's view and filled by parseBody
	 * instead: a few bodies declare a field of the same name (e.g. pageSum) themselves, which Gson
	 * refuses as a duplicate.
	 */
	private final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
		@Override
		public boolean shouldSkipField(FieldAttributes f) {
			return f.getDeclaringClass() == MedicineBaseModelBody.class;
		}

		@Override
		public boolean shouldSkipClass(Class<?> clazz) {
			return false;
		}
	}).create();
	private final HttpTaskInfc httpTaskInfc;
	private final MedicineLogicInfc medicineLogicInfc;
	private final UploadFileInfc uploadFileInfc;

	private HttpFactory() {
		client = new OkHttpClient();
		client.setConnectTimeout(20, TimeUnit.SECONDS);
		client.setReadTimeout(30, TimeUnit.SECONDS);
		client.setWriteTimeout(60, TimeUnit.SECONDS);
		executor = Executors.newCachedThreadPool(new ThreadFactory() {
			private int count;

			@Override
			public synchronized Thread newThread(Runnable r) {
				Thread t = new Thread(r, "http-" + (++count));
				t.setDaemon(true);
				return t;
			}
		});
		httpTaskInfc = new HttpTaskImpl(this);
		medicineLogicInfc = new MedicineLogicImpl(this);
		uploadFileInfc = new UploadFileImpl(this);
	}

	public static HttpFactory getInstance() {
		if (instance == null) {
			synchronized (HttpFactory.class) {
				if (instance == null) {
					instance = new HttpFactory();
				}
			}
		}
		return instance;
	}

	/** Style B: the model instance is posted back. */
	public MedicineLogicInfc getHttpInfc() {
		return medicineLogicInfc;
	}

	/** Style A (HM_HttpTask) and the raw-String form. */
	public HttpTaskInfc getHttpTaskInfc() {
		return httpTaskInfc;
	}

	/** Multipart upload. */
	public UploadFileInfc getUploadFileInfc() {
		return uploadFileInfc;
	}

	// ---- shared by the implementations ----

	OkHttpClient client() {
		return client;
	}

	Gson gson() {
		return gson;
	}

	void execute(Runnable r) {
		executor.execute(r);
	}

	/** Posts a result on EventBus from the main thread. */
	static void post(final Object event) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				EventBus.getDefault().post(event);
			}
		});
	}

	static Context appContext(Context context) {
		return context != null ? context : MApplication.getContext();
	}

	static boolean isNetworkAvailable(Context context) {
		if (context == null) {
			return true;
		}
		try {
			return NetworkUtils.isNetworkAvaiable(context);
		} catch (RuntimeException e) {
			return true;
		}
	}

	static boolean isTokenLoss(int apiStatus) {
		return apiStatus == TOKEN_EXPIRED || apiStatus == TOKEN_ACCOUNT_INVALID;
	}

	/**
	 * The fields of a parameter or cache-key model, by name: non-static, non-transient,
	 * non-synthetic and non-null fields of the class and its super classes (a subclass field hides
	 * a super class field of the same name).
	 */
	static TreeMap<String, Object> readFields(Object model) {
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		if (model == null) {
			return map;
		}
		for (Class<?> c = model.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
					continue;
				}
				if (map.containsKey(f.getName())) {
					continue;
				}
				try {
					f.setAccessible(true);
					Object value = f.get(model);
					map.put(f.getName(), value);
				} catch (Exception e) {
					DebugLog.w("HttpFactory", "cannot read " + f.getName() + ": " + e);
				}
			}
		}
		map.values().removeAll(Collections.singleton(null));
		return map;
	}

	/** key=value&... with both parts URL-encoded, in key order. */
	static String encode(Map<String, Object> params) {
		StringBuilder sb = new StringBuilder();
		if (params == null) {
			return "";
		}
		for (Map.Entry<String, Object> e : new TreeMap<String, Object>(params).entrySet()) {
			if (e.getKey() == null || e.getValue() == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(urlEncode(e.getKey())).append('=').append(urlEncode(String.valueOf(e.getValue())));
		}
		return sb.toString();
	}

	private static String urlEncode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	/** The URL without scheme and host: the cache key survives a domain switch. */
	static String urlPath(String url) {
		if (url == null) {
			return "";
		}
		int scheme = url.indexOf("://");
		if (scheme < 0) {
			return url;
		}
		int slash = url.indexOf('/', scheme + 3);
		return slash < 0 ? "/" : url.substring(slash);
	}

	Request buildRequest(HttpType type, String url, Map<String, Object> params) {
		String query = encode(params);
		Request.Builder b = new Request.Builder();
		if (type == null) {
			type = HttpType.GET;
		}
		switch (type) {
		case POST_KEY_VALUE:
			b.url(url).post(RequestBody.create(FORM, query));
			break;
		case PUT:
			b.url(url).put(RequestBody.create(FORM, query));
			break;
		case DELETE:
			b.url(appendQuery(url, query)).delete();
			break;
		case GET:
		default:
			b.url(appendQuery(url, query)).get();
			break;
		}
		return b.build();
	}

	private static String appendQuery(String url, String query) {
		if (query.length() == 0) {
			return url;
		}
		return url + (url.indexOf('?') >= 0 ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?") + query;
	}

	/**
	 * Sends the request synchronously (call on a worker thread).
	 *
	 * @return the answer text
	 * @throws IOException   network failure
	 * @throws HttpException the server answered with a non-2xx status
	 */
	String send(Request request) throws IOException, HttpException {
		DebugLog.d("HttpFactory", request.method() + " " + request.urlString());
		Response response = client.newCall(request).execute();
		try {
			String body = response.body().string();
			if (!response.isSuccessful()) {
				throw new HttpException(response.code(), body);
			}
			DebugLog.v("HttpFactory", body);
			return body;
		} finally {
			try {
				response.body().close();
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Parses the answer's root object into the class. For a MedicineBaseModelBody the base fields
	 * (apiStatus, apiMessage, paging) are then set from the root's members of the same name.
	 */
	Object parseBody(JsonObject root, Class<?> type) {
		Object body = gson.fromJson(root, type);
		if (body instanceof MedicineBaseModelBody) {
			for (Field f : MedicineBaseModelBody.class.getDeclaredFields()) {
				int mod = f.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || !root.has(f.getName())) {
					continue;
				}
				try {
					f.setAccessible(true);
					f.set(body, new Gson().fromJson(root.get(f.getName()), f.getGenericType()));
				} catch (Exception e) {
					DebugLog.w("HttpFactory", "cannot set " + f.getName() + ": " + e);
				}
			}
		}
		return body;
	}

	/** Root object of an answer, or null if it is no JSON object. */
	static JsonObject parseRoot(String json) {
		try {
			@SuppressWarnings("deprecation")
			JsonElement e = new JsonParser().parse(json);
			return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
		} catch (RuntimeException ex) {
			return null;
		}
	}

	static int apiStatus(JsonObject root) {
		try {
			JsonElement e = root.get("apiStatus");
			return e == null || e.isJsonNull() ? 0 : e.getAsInt();
		} catch (RuntimeException ex) {
			return ERROR_SERVER;
		}
	}

	static String apiMessage(JsonObject root) {
		try {
			JsonElement e = root.get("apiMessage");
			return e == null || e.isJsonNull() ? null : e.getAsString();
		} catch (RuntimeException ex) {
			return null;
		}
	}

	/** A non-2xx answer. */
	static class HttpException extends Exception {
		private static final long serialVersionUID = 1L;
		final int code;

		HttpException(int code, String body) {
			super("HTTP " + code);
			this.code = code;
		}
	}
}
