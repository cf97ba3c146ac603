/*
 * Receives the search tasks' results on the handler's thread and updates the search screen. It
 * either swaps in the matching pharmacies, or packs the selected pharmacy and its neighbours into
 * the result Intent and closes.
 */
package com.qw.android.activity.store;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qw.android.util.DialogUtil;

import java.util.List;

import bo.PharmacyList;
import model.Pharmacy;

/**
 * 1: the matching pharmacies are listed; 2: the chosen pharmacy and those around it go back to the
 * map (result 3030); 3: the message.
 */
public class SearchHandler extends Handler {
	private final PharmacySearchActivity activity;

	public SearchHandler(PharmacySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// Every message first closes the progress dialog, whatever its what value.
		DialogUtil.dismissProgressDialog();
		switch (msg.what) {
		case 1:
			activity.searchResults.clear();
			activity.searchResults.addAll((List<Pharmacy>) msg.obj);
			activity.searchAdapter.notifyDataSetChanged();
			activity.historyLayout.setVisibility(View.GONE);
			activity.searchListView.setVisibility(View.VISIBLE);
			// An empty result still hides the history and shows the now-empty list, then adds a
			// toast.
			if (activity.searchResults.isEmpty()) {
				activity.showNoDataToast();
			}
			break;
		case 2:
			Intent data = new Intent();
			data.putExtra("pharmacy", activity.selectedPharmacy);
			data.putExtra("pharmacies", (PharmacyList) msg.obj);
			data.putExtra("searchFlag", true);
			data.putExtra("fromSearchPage", true);
			activity.setResult(3030, data);
			activity.finish();
			activity.overrideTransition("out");
			break;
		// Every other code, 3 included, takes obj as the message string.
		default:
			activity.showShortToast((String) msg.obj);
			break;
		}
	}
}
