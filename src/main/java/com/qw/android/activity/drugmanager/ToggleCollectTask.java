package com.qw.android.activity.drugmanager;

import com.qw.android.activity.selector.MemberCollect;

/** Checks ("1"), collects ("2") or cancels ("3") the product as a favourite: 3 with the state (arg1 1 after a change). */
public class ToggleCollectTask extends Thread {
	private final ProductDetailActivity activity;
	private final String method;

	public ToggleCollectTask(ProductDetailActivity activity, String method) {
		this.activity = activity;
		this.method = method;
	}

	@Override
	public void run() {
		Boolean collected = MemberCollect.post(activity.collectUrl, activity.productId, 1, method);
		activity.dataHandler.obtainMessage(3, "1".equals(method) ? 0 : 1, 0, collected).sendToTarget();
	}
}
