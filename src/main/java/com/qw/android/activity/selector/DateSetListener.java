/*
 * Applies each collected-products result on the main thread to two parallel lists, allProducts and
 * products, and ends with one adapter refresh. Every message first hides progress and the footer.
 * The adapter and footer are created lazily on the first message of any kind.
 */
package com.qw.android.activity.selector;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import bo.ProductInfo;

/**
 * 0: a page of collected products joins the list; 1: the product (obj) left the favourites; 3: there
 * are none; 4: the message; 5: no more pages.
 */
public class DateSetListener extends Handler {
	private final CollectDrugActivity activity;

	public DateSetListener(CollectDrugActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		activity.footView.setVisibility(View.GONE);
		// The footer is added before setAdapter, which older ListView versions require.
		if (activity.adapter == null) {
			activity.adapter = activity.new ProductAdapter(activity);
			activity.listView.addFooterView(activity.footView);
			activity.listView.setAdapter(activity.adapter);
		}
		switch (msg.what) {
		case 0:
			ArrayList<ProductInfo> page = (ArrayList<ProductInfo>) msg.obj;
			activity.noRecordLayout.setVisibility(View.GONE);
			activity.allProducts.addAll(page);
			activity.products.addAll(page);
			activity.pageIndex++;
			// With pageSize 10, a page of 10 keeps hasMore true, so another fetch is tried. A page
			// of 7 sets hasMore false, and the next fetch answers 5.
			activity.hasMore = page.size() >= activity.pageSize;
			break;
		case 1:
			// remove(Object) drops the first element equal to obj from each list.
			activity.allProducts.remove(msg.obj);
			activity.products.remove(msg.obj);
			activity.showShortToast("已取消收藏");
			if (activity.products.isEmpty()) {
				activity.noRecordLayout.setVisibility(View.VISIBLE);
			}
			break;
		case 3:
			activity.hasMore = false;
			activity.noRecordLayout.setVisibility(View.VISIBLE);
			break;
		// 5 changes no data, but progress and the footer are still hidden and the adapter is still
		// notified.
		case 5:
			break;
		default:
			activity.showShortToast((String) msg.obj);
			break;
		}
		activity.adapter.notifyDataSetChanged();
	}
}
