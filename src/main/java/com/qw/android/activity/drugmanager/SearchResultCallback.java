/*
 * Handles SearchTask's results on the main thread. A failure only toasts its message. A page is
 * appended to displayedDrugs, and page is advanced so the next SearchTask asks for the following
 * page.
 */
package com.qw.android.activity.drugmanager;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import bo.ProductInfo;

/** 1: a page of matching products joins the list; 2: the message. */
public class SearchResultCallback implements Handler.Callback {
	private final SelectDrugToBoxActivity activity;

	public SearchResultCallback(SelectDrugToBoxActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean handleMessage(Message msg) {
		if (msg.what != 1) {
			activity.showShortToast((String) msg.obj);
			return true;
		}
		activity.drugList = (ArrayList<ProductInfo>) msg.obj;
		// drugList holds only the latest page, while displayedDrugs accumulates every page shown
		// so far.
		activity.displayedDrugs.addAll(activity.drugList);
		activity.page++;
		activity.adapter.notifyDataSetChanged();
		// The toast appears only when no page so far has had a product, not merely when this page
		// is empty.
		if (activity.displayedDrugs.isEmpty()) {
			activity.showNoDataToast();
		}
		return true;
	}
}
