package com.qw.android.activity.selector;

import bo.ProductInfo;

/** Takes the product off the member's favourites (/mbr/collect, method "3"): 1 with it, 4 when that failed. */
public class SubmitHandler extends Thread {
	private final CollectDrugActivity activity;
	private final ProductInfo product;

	public SubmitHandler(CollectDrugActivity activity, ProductInfo product) {
		this.activity = activity;
		this.product = product;
	}

	@Override
	public void run() {
		Boolean collected = MemberCollect.post(activity.collectUrl, product.getId(), 1, "3");
		if (collected != null && !collected) {
			activity.handler.obtainMessage(1, product).sendToTarget();
		} else {
			activity.handler.obtainMessage(4, "取消收藏失败").sendToTarget();
		}
	}
}
