package com.qw.android.activity.drugmanager;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

/** Posts the box form's family request (its url, member, id and page) and hands the answer to handler as 1, or 2 with the message. */
final class FamilyRequest {
	private FamilyRequest() {
	}

	static void send(FamilyMedicalBoxInfoChangeActivity activity, android.os.Handler handler) {
		com.qw.android.util.RequestParams p = activity.request;
		JSONObject answer = ApiRequest.post(p.getUrl(), ApiRequest.json("passportId",
				p.getPassportId() != null ? p.getPassportId() : FamilyMedicalBoxInfoChangeActivity.passportId, "id", p.getId(),
				"currPage", p.getPageIndex(), "pageSize", p.getPageSize()));
		if (ApiRequest.isOk(answer)) {
			handler.obtainMessage(1, answer).sendToTarget();
		} else {
			handler.obtainMessage(2, ApiRequest.message(answer)).sendToTarget();
		}
	}

	/** Closes the form's progress dialog; true when the message is an answer, else its text is shown. */
	static boolean answered(FamilyMedicalBoxInfoChangeActivity activity, android.os.Message msg) {
		if (activity.progressDialog3 != null && activity.progressDialog3.isShowing()) {
			activity.progressDialog3.dismiss();
		}
		if (msg.what != 1) {
			activity.showShortToast((String) msg.obj);
		}
		return msg.what == 1;
	}
}
