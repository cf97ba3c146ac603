package com.qw.android.activity.store;

import android.content.DialogInterface;
import android.content.Intent;

import com.qw.android.R;
import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

/**
 * An error of the shown pharmacy: a wrong contact opens the form for the right one; the other errors
 * are reported at once (/pharmacy/pharmacyFeedback) and the map hears 3 or 4.
 */
public class ErrorItemClickListener implements DialogInterface.OnClickListener {
	private static final int CONTACT_ERROR = 1;
	/** The errors in the order the map lists them. */
	private static final int[] ERRORS = { R.string.address_error, R.string.contact_error, R.string.location_error,
			R.string.pharmacy_closed };
	private final PharmacyMapActivity activity;

	public ErrorItemClickListener(PharmacyMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.selectedPharmacy == null) {
			return;
		}
		final String code = activity.selectedPharmacy.getCode();
		if (which == CONTACT_ERROR) {
			Intent intent = new Intent(activity, SuggestionUpdateActivity.class);
			intent.putExtra("suggestionType", 2);
			intent.putExtra("pharmacyCode", code);
			activity.startActivity(intent);
			activity.overrideTransition("in");
			return;
		}
		if (!activity.checkNetwork()) {
			return;
		}
		final String error = activity.getString(ERRORS[which]);
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject answer = ApiRequest.post(PharmacyMapActivity.feedbackUrl, ApiRequest.json("passportId",
						PharmacyMapActivity.passportId, "pharmacyCode", code, "type", 3, "content", error));
				activity.handler.obtainMessage(ApiRequest.isOk(answer) ? 3 : 4, ApiRequest.message(answer)).sendToTarget();
			}
		}).start();
	}
}
