/*
 * Shared by the symptom screens. run performs the lookup on a worker thread and posts a message to
 * the given Handler; show, called from that Handler, turns the message into a new screen or a
 * toast. Because both use the same four codes, a screen's handler can pass any message to show
 * first and handle the rest itself. The request JSON is built once and sent to both endpoints.
 */
package com.qw.android.activity.quickcheck;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.DialogUtil;

import java.util.List;

import model.BodyPartList;
import model.BodyRegion;
import model.SpmInfo;
import bean.SymptomWrapper;

import org.json.JSONObject;

/**
 * The body-part query the symptom screens share: spm/querySpmBody names the sub-parts of a part; a
 * part without sub-parts is asked for its symptoms at spm/querySpmInfoListByBody. The answer goes
 * to the screen's Handler as 2 (BodyPartList), 3 (SymptomWrapper), 4 (nothing found) or 5 (no answer).
 */
final class SpmBodyQuery {
	/**
	 * The codes form the contiguous range 2 to 5, and show recognises its own messages by that
	 * range, so any new code must stay inside it or the check must change.
	 */
	static final int MSG_BODY_PARTS = 2;
	static final int MSG_SYMPTOMS = 3;
	static final int MSG_NO_DATA = 4;
	static final int MSG_NETWORK = 5;

	private SpmBodyQuery() {
	}

	/**
	 * A null bodyUrl skips the sub-part lookup and goes straight to the symptom list.
	 */
	static void run(Handler handler, String bodyUrl, String listUrl, String bodyCode, String sex,
			String population, String position) {
		JSONObject request = ApiRequest.json("bodyCode", bodyCode, "sex", sex, "population", population,
				"position", position);
		if (bodyUrl != null) {
			JSONObject parts = ApiRequest.post(bodyUrl, request);
			// A failed sub-part request stops here with MSG_NETWORK, and the symptom request is
			// not tried.
			if (parts == null) {
				handler.sendEmptyMessage(MSG_NETWORK);
				return;
			}
			List<BodyRegion> regions = ApiRequest.list(parts, BodyRegion.class);
			// An empty sub-part list falls through to the symptom query with the same request, so
			// a part with no sub-parts still yields its symptoms.
			if (regions.size() > 0) {
				BodyPartList list = new BodyPartList();
				list.setBodyParts(regions);
				handler.obtainMessage(MSG_BODY_PARTS, list).sendToTarget();
				return;
			}
		}
		JSONObject answer = ApiRequest.post(listUrl, request);
		if (answer == null) {
			handler.sendEmptyMessage(MSG_NETWORK);
			return;
		}
		List<SpmInfo> symptoms = ApiRequest.list(answer, SpmInfo.class);
		// An empty symptom list is reported apart from a network failure, so the screen shows a
		// no-data toast instead of the error screen.
		if (symptoms.size() == 0) {
			handler.sendEmptyMessage(MSG_NO_DATA);
			return;
		}
		SymptomWrapper wrapper = new SymptomWrapper();
		wrapper.setSymptoms(symptoms);
		handler.obtainMessage(MSG_SYMPTOMS, wrapper).sendToTarget();
	}

	/**
	 * Shows a query's answer: the sub-parts open BodyPartListActivity, the symptoms
	 * SymptomOfBodyPartActivity; true when msg was such an answer.
	 */
	static boolean show(BaseActivity activity, Message msg, String bodyName, String bodyCode, String sex,
			String population, String position) {
		// Any code outside 2 to 5, such as a screen's own 0 or 1, returns false and leaves the
		// message to the caller.
		if (msg.what < MSG_BODY_PARTS || msg.what > MSG_NETWORK) {
			return false;
		}
		// Both loading indicators are closed before any branch, so every recognised answer ends
		// the wait.
		DialogUtil.dismissLoading();
		activity.dismissLoadingDialog();
		Bundle bundle = new Bundle();
		// bodyName is stored under both the keyword and the bodyName keys.
		bundle.putString("keyword", bodyName);
		bundle.putString("bodyName", bodyName);
		bundle.putString("bodyCode", bodyCode);
		bundle.putString("sexVal", sex);
		bundle.putString("population", population);
		bundle.putString("position", position);
		if (msg.what == MSG_BODY_PARTS) {
			bundle.putSerializable("bodyparts", (BodyPartList) msg.obj);
			activity.startActivityWithExtras(activity, BodyPartListActivity.class, false, "in", bundle);
		} else if (msg.what == MSG_SYMPTOMS) {
			bundle.putSerializable("symptoms", (SymptomWrapper) msg.obj);
			activity.startActivityWithExtras(activity, SymptomOfBodyPartActivity.class, false, "in", bundle);
		} else if (msg.what == MSG_NO_DATA) {
			activity.showNoDataToast();
		} else {
			// MSG_NETWORK also passes the full bundle, so the error screen receives every query
			// value.
			activity.startActivityWithExtras(activity, AbnormalNetworkActivity.class, false, "in", bundle);
		}
		return true;
	}
}
