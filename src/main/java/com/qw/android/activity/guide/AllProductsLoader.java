package com.qw.android.activity.guide;

import com.qw.android.activity.ApiRequest;

/** Loads a page of the products matching the searched keyword (/drug/queryProductByKeyword): ProductGuideHandler 2, or 6. */
public class AllProductsLoader extends Thread {
	private final AddDrugGuideItemActivity activity;

	public AllProductsLoader(AddDrugGuideItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadingMore = true;
		ProductLoadTask.hand(activity, ApiRequest.post(activity.queryProductByKeywordUrl, ApiRequest.json("keyword",
				activity.keywordArg, "currPage", activity.pageNumber, "pageSize", activity.pageSize)));
	}
}
