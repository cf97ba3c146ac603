/*
 * Runs after the pharmacy profile: it posts the first page of up to 10 best sellers as message 2,
 * then, only when logged in, asks favorite/collect with method 1 and posts the state as message 1
 * with arg1 1.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.quickcheck.Favorite;

import model.Product;

import org.json.JSONObject;

/**
 * After the profile: the pharmacy's best sellers (store/search/sellWellProducts) in 2, and, for a
 * logged-in member, whether it is followed in 1 (arg1 = 1).
 */
public class CollectStateRunnable implements Runnable {
	private final PharmacyDetailActivity activity;

	public CollectStateRunnable(PharmacyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(PharmacyDetailActivity.sellWellUrl, ApiRequest.json("groupId", activity.groupId,
				"currPage", 1, "pageSize", 10));
		// The list is posted even when the request failed, so whatever ApiRequest.list returns for
		// that answer reaches the handler.
		activity.handler.obtainMessage(2, ApiRequest.list(answer, Product.class)).sendToTarget();
		if (PharmacyDetailActivity.isLogin) {
			Boolean collected = Favorite.post(activity.collectUrl, activity.groupId, CollectStateThread.STORE, "1");
			// A null state sends no message, so the follow button keeps the look it had.
			if (collected != null) {
				activity.handler.obtainMessage(1, 1, 0, collected).sendToTarget();
			}
		}
	}
}
