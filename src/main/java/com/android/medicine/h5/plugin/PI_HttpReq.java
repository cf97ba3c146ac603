/*
 * Runs a generic HTTP request described by an H5 page and returns the response text. execute
 * parses the first argument's "http" field, itself a JSON string, into a method, url and flat
 * parameters held in fields. For "sendHttpTask" it registers on the event bus and hands these to
 * the shared HTTP task. onEventMainThread receives the String response, unregisters, and sends the
 * response to js with a fixed prefix. The fields are rewritten on every call, so an instance
 * serves one request at a time.
 */
package com.android.medicine.h5.plugin;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicine.h5.droidpluginapi.PluginResult.Status;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用HTTPtask接口
 */
public class PI_HttpReq extends Plugin {

	private String callbackId;
	private HttpType httpType = HttpType.GET;
	private String url = "";
	private TreeMap<String, Object> httpParams = new TreeMap<String, Object>();

	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
		this.callbackId = callbackId;
		parseJSHttpReqParams(args);
		// url is null only when parsing threw; then a NO_RESULT without keepCallback is returned
		// and no request is sent.
		if (url == null) {
			return new PluginResult(Status.NO_RESULT);
		}
		if (action.equals("sendHttpTask")) {
			sendHttpTask();
		}
		PluginResult r = new PluginResult(Status.NO_RESULT);
		r.setKeepCallback(true);
		return r;
	}

	private void parseJSHttpReqParams(JSONArray args) {
		DebugLog.d("JSONArray = " + args.toString());
		httpParams = new TreeMap<String, Object>();
		try {

			// "http" carries JSON as a string, parsed a second time. A missing field gives "",
			// which makes new JSONObject throw and so sets url to null.
			String http = args.getJSONObject(0).optString("http", "");
			JSONObject httpJson = new JSONObject(http);

			// 设置http类型
			String type = httpJson.optString("httpType", "Get");
			// Matching is case-sensitive: "Post" maps to key-value POST, while "post" or any
			// unknown text falls through to GET.
			if (type.equals("Post")) {
				httpType = HttpType.POST_KEY_VALUE;
			} else if (type.equals("Delete")) {
				httpType = HttpType.DELETE;
			} else if (type.equals("Put")) {
				httpType = HttpType.PUT;
			} else {
				httpType = HttpType.GET;
			}
			DebugLog.d("httpType = " + httpType);

			// 设置服务地址
			url = httpJson.optString("url", "");
			DebugLog.d("url = " + url);

			// 获取参数对象
			JSONObject paramsJson = httpJson.optJSONObject("httpParams");
			if (paramsJson != null) {
				// 获取参数对象的key列表
				Iterator<?> keys = paramsJson.keys();
				while (keys.hasNext()) {
					String key = (String) keys.next();
					// 一个一个把键值对的信息提取出来
					if (!(paramsJson.get(key) instanceof JSONObject)) {
						String value = String.valueOf(paramsJson.get(key));
						httpParams.put(key, value);
						DebugLog.d("key = " + key + "; value = " + value);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			url = null;
		}
	}

	public void sendHttpTask() {
		EventType.registerEventBus(this);
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpParams, httpType, url);
	}

	/**
	 * Any String posted on the default bus while this plugin is registered is taken as the
	 * response.
	 */
	public void onEventMainThread(String response) {
		EventType.unRegisterEventBus(this);
		PluginResult result = new PluginResult(Status.OK, "Product Search Response:" + response);
		result.setKeepCallback(false);
		success(result, callbackId);
	}

}
