/*
 * Runs on a worker thread after a search result is chosen. It records the pharmacy in the history
 * store, asks for the pharmacies around its position, and sends them to the search screen's
 * handler with the chosen one first.
 */
package com.qw.android.activity.store;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import java.util.ArrayList;

import bo.PharmacyList;
import model.Pharmacy;

/**
 * The chosen pharmacy joins the search history, and the pharmacies shown with it on the map load
 * (/pharmacy/fetchDefaultPharmacy): 2 with them, 3 with the message.
 */
public class SearchResultTask implements Runnable {
	private final PharmacySearchActivity activity;

	public SearchResultTask(PharmacySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		loadAround(activity);
	}

	static void loadAround(PharmacySearchActivity activity) {
		Pharmacy chosen = activity.selectedPharmacy;
		activity.historyStore.add(chosen);
		JSONObject answer = ApiRequest.post(PharmacySearchActivity.fetchDefaultPharmacyUrl, ApiRequest.json("code",
				chosen.getCode(), "lat", chosen.getLatitude(), "lng", chosen.getLongitude()));
		if (!ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(3, ApiRequest.message(answer)).sendToTarget();
			return;
		}
		ArrayList<Pharmacy> around = ApiRequest.list(answer, Pharmacy.class);
		// Walks backwards so removing an entry does not shift indexes still to be checked. Any
		// copy of the chosen pharmacy is dropped by code, so [A, B, A] with A chosen becomes [B]
		// and then [A, B].
		for (int i = around.size() - 1; i >= 0; i--) {
			if (chosen.getCode() != null && chosen.getCode().equals(around.get(i).getCode())) {
				around.remove(i);
			}
		}
		around.add(0, chosen);
		PharmacyList list = new PharmacyList();
		list.setPharmacies(around);
		activity.handler.obtainMessage(2, list).sendToTarget();
	}
}
