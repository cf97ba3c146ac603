/*
 * A background thread that asks the server to drop one favourite. The reply goes to the activity's
 * handler21 as code 24, 23 or 22, which are the codes ListHandler handles.
 */
package com.qw.android.activity.my;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

/** Removes a favourite at favorite/collect (method 3): 24 removed, 23 the message, 22 no answer. */
public class CollectItemTask extends Thread {
	private final MyCollectActivity activity;
	private final String objId;
	private final int contentType;

	public CollectItemTask(MyCollectActivity activity, String objId, int contentType) {
		this.activity = activity;
		this.objId = objId;
		this.contentType = contentType;
	}

	@Override
	public void run() {
		// Method "3" is sent as a string, while objType carries the int content type.
		ApiRequest.send(activity.handler21, activity.collectUrl, ApiRequest.json("token", BaseActivity.passportId,
				"objId", objId, "objType", contentType, "method", "3"), 24, 23, 22);
	}
}
