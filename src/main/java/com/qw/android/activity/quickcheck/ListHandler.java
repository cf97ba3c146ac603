/*
 * Runs on the product list screen's Handler and turns loader results into list state. Every
 * message first hides the progress dialog and the footer. A page message appends to
 * loadedProducts, advances page, and sets hasMore and canLoadMore. The adapter is built, with its
 * footer, only the first time.
 */
package com.qw.android.activity.quickcheck;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qw.android.activity.ApiRequest;
import com.qw.android.adapter.ProductAdapter;
import com.qw.android.util.DialogUtil;

import java.util.List;

import model.Product;

/**
 * 11: adds a page of products (obj), more may follow while pages come full; 33: offers the makers to
 * filter by; 44: there are none; 55: no answer.
 */
public class ListHandler extends Handler {
	private final ProductListActivity activity;

	public ListHandler(ProductListActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		DialogUtil.dismissProgressDialog();
		activity.footView.setVisibility(View.GONE);
		switch (msg.what) {
		case 11:
			List<Product> page = (List<Product>) msg.obj;
			// products holds only the latest page, while loadedProducts, which the adapter shows,
			// holds every page loaded so far.
			activity.products = new java.util.ArrayList<Product>(page);
			activity.loadedProducts.addAll(page);
			activity.page++;
			// With pageSize 10, a page of 10 allows another load and a page of 7 ends paging.
			activity.hasMore = page.size() >= activity.pageSize;
			activity.canLoadMore = activity.hasMore;
			if (activity.loadedProducts.size() == 0) {
				activity.showNoDataToast();
			}
			if (activity.productAdapter == null) {
				activity.productListView.addFooterView(activity.footView);
				activity.productAdapter = new ProductAdapter(activity, activity.loadedProducts, ProductListActivity.imageServerUrl);
				activity.productListView.setAdapter(activity.productAdapter);
			} else {
				activity.productAdapter.notifyDataSetChanged();
			}
			break;
		case 33:
			activity.bindAppService();
			break;
		case 44:
			activity.showNoDataToast();
			break;
		default:
			activity.showShortToast(ApiRequest.NETWORK_FAILED);
			break;
		}
	}
}
