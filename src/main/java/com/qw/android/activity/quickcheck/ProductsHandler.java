/*
 * Runs on the UI thread for the pharmacy page's best sellers. It appends each loaded page to the
 * activity's list and advances the paging state that the next request works from.
 */
package com.qw.android.activity.quickcheck;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import model.Product;

/** 1: adds a page of best sellers (obj; arg1 the page count); 1050: loads the next page. */
public class ProductsHandler extends Handler {
	private final PharmacyDetailActivity activity;

	public ProductsHandler(PharmacyDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// Code 1050 and a pull-up gesture both call bindAppService to fetch more products.
		if (msg.what == 1050) {
			activity.bindAppService();
			return;
		}
		if (msg.what != 1) {
			return;
		}
		activity.products.addAll((List<Product>) msg.obj);
		activity.pageCount = msg.arg1;
		// currentPage advances only when a page actually arrives.
		activity.currentPage++;
		// The section stays hidden until at least one product exists.
		activity.sellWellProductsLayout.setVisibility(activity.products.size() > 0 ? View.VISIBLE : View.GONE);
		activity.productAdapter.notifyDataSetChanged();
	}
}
