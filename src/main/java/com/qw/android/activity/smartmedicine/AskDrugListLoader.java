package com.qw.android.activity.smartmedicine;

import android.content.Context;
import android.os.Handler;

import api.ServerApi;
import cache.ActivityDataLoader;
import model.AskDrugItem;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import parser.JsonParser;

/**
 * Loads the question categories of the module (problem/moduleClass), keeping the answer for offline
 * use, or (cached) reads the kept answer; the handler gets 0 with the categories or 2 with the
 * failure message.
 */
public class AskDrugListLoader implements Runnable {
	final AskDrugActivity activity;
	private final boolean cached;

	public AskDrugListLoader(AskDrugActivity activity) {
		this(activity, false);
	}

	AskDrugListLoader(AskDrugActivity activity, boolean cached) {
		this.activity = activity;
		this.cached = cached;
	}

	@Override
	public void run() {
		deliver(activity, activity.apiClient, activity.handler, cached, "askDrugClass_" + activity.moduleId,
				"problem/moduleClass", ApiRequest.json("moduleId", activity.moduleId), 0, 0);
	}

	/**
	 * Reads the kept answer under key (cached), or posts the request to path and keeps the answer;
	 * hands the ask-drug items to the handler as what (arg1 = tab), or 2 with the failure message.
	 */
	static void deliver(Context context, ServerApi api, Handler handler, boolean cached, String key, String path,
			JSONObject request, int what, int tab) {
		ActivityDataLoader store = new ActivityDataLoader(context, null);
		String text = null;
		if (cached) {
			text = store.read(key);
		} else {
			try {
				text = api.post(path, request);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		java.util.ArrayList<AskDrugItem> items = JsonParser.parseList(text, AskDrugItem.class);
		if (!cached && (text == null || JsonParser.errorMessage.length() > 0)) {
			handler.obtainMessage(2, text == null ? ApiRequest.NETWORK_FAILED : JsonParser.errorMessage).sendToTarget();
			return;
		}
		if (!cached) {
			store.save(key, text);
		}
		handler.obtainMessage(what, tab, 0, items).sendToTarget();
	}
}
