/*
 * Runs off the UI thread and makes one or two requests with the same parameters, all read from the
 * activity when it runs. The first reply decides the path: a non-empty sub-part list ends the
 * task, and an empty one leads to the symptom query.
 */
package com.qw.android.activity.selector;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import java.util.ArrayList;

import bo.BodyPart;
import bo.BodyPartList;
import model.SpmInfo;

/**
 * Asks for the sub-parts of the touched part (/spm/querySpmBody): 2 with them; a part without
 * sub-parts is asked for its symptoms (/spm/querySpmInfoListByBody): 3 with them; 4 with the message.
 */
public class BodyCodeRequestTask implements Runnable {
	private final SymptomActivity activity;

	public BodyCodeRequestTask(SymptomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// One JSON object is used for both calls, so both endpoints get the body code, sex,
		// population and position.
		JSONObject request = ApiRequest.json("bodyCode", activity.bodyCode, "sex", activity.genderCode, "population",
				activity.patientTypeCode, "position", activity.sideCode);
		JSONObject parts = ApiRequest.post(SymptomActivity.bodyUrl, request);
		// A null reply is reported as NETWORK_FAILED; any other reply, whatever its status, goes
		// on to list parsing.
		if (parts == null) {
			activity.handler.obtainMessage(4, ApiRequest.NETWORK_FAILED).sendToTarget();
			return;
		}
		ArrayList<BodyPart> subParts = ApiRequest.list(parts, BodyPart.class);
		// e.g. a part with three sub-parts sends 2 with a list of three, and the second endpoint
		// is never called.
		if (!subParts.isEmpty()) {
			BodyPartList list = new BodyPartList();
			list.bodyParts = subParts;
			activity.handler.obtainMessage(2, list).sendToTarget();
			return;
		}
		// bodyUrl is a static field, while bodyPartUrl belongs to the activity instance.
		JSONObject answer = ApiRequest.post(activity.bodyPartUrl, request);
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(3, ApiRequest.list(answer, SpmInfo.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(4, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
