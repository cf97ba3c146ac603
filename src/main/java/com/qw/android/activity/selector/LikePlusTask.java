package com.qw.android.activity.selector;

import bo.ProductInfo;

/** Loads the products matching the keyword (/drug/queryProductByKeyword); the list goes to the search Handler as 3. */
public class LikePlusTask implements Runnable {
	private final MedicalInfoSearchActivity activity;

	public LikePlusTask(MedicalInfoSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		KeywordSearch.run(activity, activity.productUrl, ProductInfo.class, 3);
	}
}
