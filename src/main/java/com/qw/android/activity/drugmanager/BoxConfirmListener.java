/*
 * Files a bought drug into a box from the consume history screen. The box is the cached one at
 * selectedIndex. The drug goes as Gson JSON with passportId added, on a background thread, and
 * consumeHandler hears 4 with arg1 set to 1 or 0 and the server message.
 */
package com.qw.android.activity.drugmanager;

import android.content.DialogInterface;

import com.google.gson.Gson;
import com.qw.android.activity.ApiRequest;
import com.qw.android.util.SymptomCache;

import org.json.JSONException;
import org.json.JSONObject;

import bo.DrugInfo;

/** Adds the bought drug to the ticked box (/dbox/saveDBoxProductAlias); the consume Handler hears 4. */
public class BoxConfirmListener implements DialogInterface.OnClickListener {
	private final ConsumeHistoryActivity activity;
	private final DrugInfo drug;

	public BoxConfirmListener(ConsumeHistoryActivity activity, DrugInfo drug) {
		this.activity = activity;
		this.drug = drug;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// An empty box cache, or no network, ends the click before any request is made.
		if (SymptomCache.drugBoxes.isEmpty() || !activity.checkNetwork()) {
			return;
		}
		// This line relies on selectedIndex lying within SymptomCache.drugBoxes; the index is not
		// checked here.
		drug.setTypeId(SymptomCache.drugBoxes.get(activity.selectedIndex).getBoxId());
		activity.progressDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject answer = null;
				try {
					JSONObject request = new JSONObject(new Gson().toJson(drug));
					request.put("passportId", ConsumeHistoryActivity.passportId);
					answer = ApiRequest.post(drug.getUrl(), request);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				boolean ok = ApiRequest.isOk(answer);
				activity.consumeHandler.obtainMessage(4, ok ? 1 : 0, 0, ApiRequest.message(answer)).sendToTarget();
			}
		}).start();
	}
}
