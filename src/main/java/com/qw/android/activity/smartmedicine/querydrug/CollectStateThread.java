package com.qw.android.activity.smartmedicine.querydrug;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.quickcheck.Favorite;

/**
 * favorite/collect for the pharmacy (objType 7) with method 1 (is it followed?), 2 (follow) or 3
 * (stop): the handler gets the method as arg1 and the new state in 1, or 0 with the network message.
 */
public class CollectStateThread extends Thread {
	static final int STORE = 7;
	private final PharmacyDetailActivity activity;
	private final String method;

	public CollectStateThread(PharmacyDetailActivity activity, String method) {
		this.activity = activity;
		this.method = method;
	}

	@Override
	public void run() {
		Boolean collected = Favorite.post(activity.collectUrl, activity.groupId, STORE, method);
		if (collected == null) {
			activity.handler.obtainMessage(0, ApiRequest.NETWORK_FAILED).sendToTarget();
		} else {
			activity.handler.obtainMessage(1, Integer.parseInt(method), 0, collected).sendToTarget();
		}
	}
}
