package com.qw.android.activity.drugmanager;

import com.google.gson.Gson;
import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.DrugComment;

/**
 * Finds the product in the member's boxes (/dbox/countBoxProduct: its box product id and owner) and
 * loads the member's comment on it (/dbox/fetchAppraiseDetail): 5 with the comment (null: none).
 */
public class LoadAppraiseTask extends Thread {
	private final ProductDetailActivity activity;

	public LoadAppraiseTask(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject count = ApiRequest.post(activity.countBoxUrl, ApiRequest.json("passportId", ProductDetailActivity.passportId,
				"productId", activity.productId));
		JSONObject box = count == null ? null : count.optJSONObject("body");
		if (box != null) {
			activity.boxFlag = box.optString("boxProductId", activity.boxFlag);
			activity.memberId = box.optString("memberName", activity.memberId);
		}
		JSONObject answer = ApiRequest.post(activity.appraiseUrl, ApiRequest.json("passportId",
				ProductDetailActivity.passportId, "boxProductId", activity.boxFlag));
		JSONObject body = answer == null ? null : answer.optJSONObject("body");
		DrugComment comment = ApiRequest.isOk(answer) && body != null ? new Gson().fromJson(body.toString(),
				DrugComment.class) : null;
		activity.dataHandler.obtainMessage(5, comment).sendToTarget();
	}
}
