/*
 * Removes one drug from the box after the confirm dialog. Without network nothing happens.
 * Otherwise the progress dialog shows and a background thread posts the drug's id with passportId
 * to deleteUrl.
 */
package com.qw.android.activity.drugmanager;

import android.content.DialogInterface;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.DrugInfo;

/** "Yes" takes the drug out of the box (/dbox/deleteDBoxProduct); the result Handler hears 1 with it or 2 with the message. */
public class ClearConfirmListener implements DialogInterface.OnClickListener {
	private final BoxDrugListActivity activity;
	private final DrugInfo drug;

	public ClearConfirmListener(BoxDrugListActivity activity, DrugInfo drug) {
		this.activity = activity;
		this.drug = drug;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!activity.checkNetwork()) {
			return;
		}
		activity.progressDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject answer = ApiRequest.post(activity.deleteUrl, ApiRequest.json("passportId",
						BoxDrugListActivity.passportId, "boxProductId", drug.getId()));
				boolean ok = ApiRequest.isOk(answer);
				// On success obj is the removed DrugInfo itself, so the handler can find it in the
				// list; on failure obj is the server message.
				activity.resultHandler.obtainMessage(ok ? 1 : 2, ok ? drug : ApiRequest.message(answer)).sendToTarget();
			}
		}).start();
	}
}
