/*
 * Takes the product loader's replies on the handler's thread, adds each page to both product lists
 * and advances the page counter.
 */
package com.qw.android.activity.smartmedicine;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import bo.DrugInfo;

import java.util.List;

/** 0: shows a loaded page of products (the footer stays while more may come); 1: the failure message. */
public class Pharmacy extends Handler {
	private final RecommendListlActivity activity;

	public Pharmacy(RecommendListlActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// Both branches first close the loading dialog and hide the footer, so a failed load never
		// leaves either of them showing.
		activity.dismissLoadingDialog();
		activity.footerView.setVisibility(View.GONE);
		if (msg.what != 0) {
			activity.showShortToast((String) msg.obj);
			return;
		}
		List<DrugInfo> page = (List<DrugInfo>) msg.obj;
		activity.allProducts.addAll(page);
		activity.products.addAll(page);
		activity.page++;
		// A full page of 10 or more items means another page may follow. For example, 7 items sets
		// canLoadMore to false and removes the footer.
		activity.canLoadMore = page.size() >= ProductListLoader.PAGE_SIZE;
		if (activity.firstLoad && activity.canLoadMore) {
			activity.listView.addFooterView(activity.footerView);
		} else if (!activity.canLoadMore) {
			activity.listView.removeFooterView(activity.footerView);
		}
		activity.firstLoad = false;
		activity.adapter.notifyDataSetChanged();
		activity.noRecordLayout.setVisibility(activity.products.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
