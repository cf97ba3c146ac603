package com.qw.android.activity.healthrecord;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import bo.ProductInfo;

/** 1: a page of products joins the list; 33: a product chosen in the search goes back to the caller (result 21). */
public class ProductHandler extends Handler {
	private final HealthRecordProductListActivity activity;

	public ProductHandler(HealthRecordProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		if (msg.what == 33) {
			ProductRunnable.choose(activity, (ProductInfo) msg.obj);
			return;
		}
		activity.loading = false;
		activity.products = (ArrayList<ProductInfo>) msg.obj;
		activity.loadedProducts = activity.products;
		activity.displayedProducts.addAll(activity.products);
		HealthRecordProductListActivity.access$6300(activity, activity.products);
	}
}
