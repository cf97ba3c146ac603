package com.qw.android.activity.drugmanager;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

/**
 * Deletes the selected purchase, or only its selected drug (/mbr/deleteConsume): the delete Handler
 * hears 1 when done, 2 with the message.
 */
public class GuideItemClickListener implements Runnable {
	private final ConsumeHistoryActivity activity;

	public GuideItemClickListener(ConsumeHistoryActivity activity) {
		this.activity = activity;
	}

	/** Selects the purchase (and the drug, childPosition >= 0) and starts the delete. */
	static void start(ConsumeHistoryActivity activity, int groupPosition, int childPosition) {
		if (!activity.checkNetwork()) {
			return;
		}
		activity.selectedGroup = activity.consumeGroups.get(groupPosition);
		activity.selectedDetail = childPosition < 0 ? null : activity.selectedGroup.getDetails().get(childPosition);
		activity.progressDialog.show();
		new Thread(activity.deleteRunnable).start();
	}

	@Override
	public void run() {
		JSONObject request = ApiRequest.json("passportId", ConsumeHistoryActivity.passportId, "storeName",
				activity.selectedGroup.getStoreName(), "consumeTime", activity.selectedGroup.getConsumeTime(),
				"productCode", activity.selectedDetail == null ? "" : activity.selectedDetail.getProductCode());
		JSONObject answer = ApiRequest.post(activity.deleteConsumeUrl, request);
		boolean ok = ApiRequest.isOk(answer);
		activity.deleteHandler.obtainMessage(ok ? 1 : 2, ApiRequest.message(answer)).sendToTarget();
	}
}
