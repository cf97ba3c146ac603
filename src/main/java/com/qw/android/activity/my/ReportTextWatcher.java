/*
 * Handles the favourite-state answers for the health info detail screen and keeps
 * activity.isCollected and the star icon in step with them.
 */
package com.qw.android.activity.my;

import android.os.Handler;
import android.os.Message;

import com.qw.android.R;
import com.qw.android.activity.ApiRequest;
import com.qw.android.util.DialogUtil;

import org.json.JSONObject;

/** Shows the item's collect state: 1 the check's answer (OK = collected), 2 collected, 3 cancelled, -1 the message. */
public class ReportTextWatcher extends Handler {
	private final MyCollectInfoDetailActivity activity;

	public ReportTextWatcher(MyCollectInfoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The progress dialog closes for every message, whether it is an error or not.
		DialogUtil.dismissProgress();
		if (msg.what < 0) {
			activity.showShortToast((String) msg.obj);
			return;
		}
		boolean ok = ApiRequest.isOk((JSONObject) msg.obj);
		// For the check (1), the answer's OK flag alone sets the state, and no toast is shown.
		if (msg.what == 1) {
			activity.isCollected = ok;
		} else if (ok) {
			activity.isCollected = msg.what == 2;
			activity.showShortToast(activity.isCollected ? "收藏成功" : "已取消收藏");
		} else {
			// A refused collect or cancel keeps isCollected as it was and only shows the server's
			// message.
			activity.showShortToast(ApiRequest.message((JSONObject) msg.obj));
		}
		// The icon is redrawn after every non-negative message, so it matches isCollected even
		// when nothing changed.
		activity.collectImage.setImageResource(activity.isCollected ? R.drawable.icon_collected : R.drawable.icon_collection);
	}
}
