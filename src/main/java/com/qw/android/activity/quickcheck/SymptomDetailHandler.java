/*
 * Runs on the UI thread for the symptom detail screen. Every message first closes the loading
 * dialog, then updates the part of the screen its code names. The data it shows, diseases and
 * spmInfo, is read from fields that were set on the activity before the message was sent.
 */
package com.qw.android.activity.quickcheck;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

/**
 * 0: lists the possible diseases; 1: there are none; 3: the favourite state (arg1 1 after a change);
 * 4: shows the basic information; 5: the request failed (obj: the message, if any).
 */
public class SymptomDetailHandler extends Handler {
	private final SymptomDetailActivity activity;

	public SymptomDetailHandler(SymptomDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		switch (msg.what) {
		case 0:
			activity.noDataLayout.setVisibility(View.GONE);
			activity.diseaseListView.setVisibility(View.VISIBLE);
			// A new adapter is built each time from the current diseases list.
			activity.symptomListAdapter = activity.new SymptomListAdapter(activity.diseases);
			activity.diseaseListView.setAdapter(activity.symptomListAdapter);
			break;
		case 1:
			activity.diseaseListView.setVisibility(View.GONE);
			activity.noDataLayout.setVisibility(View.VISIBLE);
			break;
		case 3:
			// The more button is re-enabled for both the favourite code and the failure codes.
			activity.moreButton.setEnabled(true);
			activity.collected = (Boolean) msg.obj;
			// arg1 equal to 1 means the state was just changed, so a toast confirms it; any other
			// value sets the state without a toast.
			if (msg.arg1 == 1) {
				activity.showShortToast(activity.collected ? "收藏成功" : "已取消收藏");
			}
			break;
		case 4:
			String content = activity.spmInfo.getContent();
			// Null content is shown as empty text.
			activity.descTextView.setText(Html.fromHtml(content == null ? "" : content));
			activity.renderProperties();
			break;
		// Every other code, including 5, is treated as a failure; an obj that is not a String
		// falls back to the generic network message.
		default:
			activity.moreButton.setEnabled(true);
			activity.showShortToast(msg.obj instanceof String ? (String) msg.obj : com.qw.android.activity.ApiRequest.NETWORK_FAILED);
			break;
		}
	}
}
