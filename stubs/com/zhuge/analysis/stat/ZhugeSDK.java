// Stand-in for the Zhuge analytics SDK (com.zhuge.analysis.stat), which no registry serves:
// records the users identified (getRecords) and sends nothing.
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ZhugeSDK {
	private static final ZhugeSDK instance = new ZhugeSDK();
	private final List<String> records = new ArrayList<String>();

	private ZhugeSDK() {
	}

	public static ZhugeSDK getInstance() {
		return instance;
	}

	/** "identify:id:{...}", oldest first. */
	public synchronized List<String> getRecords() {
		return new ArrayList<String>(records);
	}

	public void identify(Context context, String userId, JSONObject properties) {
		synchronized (this) {
			records.add("identify:" + userId + ":" + (properties == null ? "{}" : properties.toString()));
		}
	}
}
