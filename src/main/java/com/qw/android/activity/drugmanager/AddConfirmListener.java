/*
 * Files a product into a box from the product detail screen. The dialog button tags the drug with
 * the first box member's box id and shows the progress dialog. A background thread then posts the
 * drug, serialized by Gson with passportId added, and the answer reaches dataHandler as message 4.
 */
package com.qw.android.activity.drugmanager;

import android.content.DialogInterface;

import com.google.gson.Gson;
import com.qw.android.activity.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

import bo.DrugInfo;

/** Adds the product to the ticked box (/dbox/saveDBoxProductAlias); the data Handler hears 4. */
public class AddConfirmListener implements DialogInterface.OnClickListener {
	private final ProductDetailActivity activity;
	private final DrugInfo drug;

	public AddConfirmListener(ProductDetailActivity activity, DrugInfo drug) {
		this.activity = activity;
		this.drug = drug;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With no box to file into, or no network, the click ends and nothing is sent.
		if (activity.boxMembers == null || activity.boxMembers.isEmpty() || !activity.checkNetwork()) {
			return;
		}
		drug.setTypeId(activity.boxMembers.get(0).getBoxId());
		activity.progressDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject answer = null;
				try {
					JSONObject request = new JSONObject(new Gson().toJson(drug));
					request.put("passportId", ProductDetailActivity.passportId);
					answer = ApiRequest.post(drug.getUrl(), request);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// arg1 carries 1 on success and 0 otherwise; obj carries the server message in
				// both cases.
				activity.dataHandler.obtainMessage(4, ApiRequest.isOk(answer) ? 1 : 0, 0, ApiRequest.message(answer))
						.sendToTarget();
			}
		}).start();
	}
}
