/*
 * Shows SearchPharmacyActivity's search results, which FacePageChangeListener posts as 0; any
 * other what shows its text as a toast.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import model.Pharmacy;

import java.util.List;

/** 0: the found pharmacies are listed (none shows the no-result view); 1: the failure message. */
public class FaceManager extends Handler {
	private final SearchPharmacyActivity activity;

	public FaceManager(SearchPharmacyActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		if (msg.what != 0) {
			activity.showShortToast((String) msg.obj);
			return;
		}
		// Each answer replaces the previous results outright, with no paging.
		activity.results = (List<Pharmacy>) msg.obj;
		activity.adapter.setPharmacies(activity.results);
		activity.adapter.notifyDataSetChanged();
		// An empty list swaps the result list for the no-result view.
		boolean empty = activity.results.isEmpty();
		activity.noSearchLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
		activity.searchListView.setVisibility(empty ? View.GONE : View.VISIBLE);
		// The history's clear row hides for any result, an empty one included.
		activity.clearHistoryLayout.setVisibility(View.GONE);
	}
}
