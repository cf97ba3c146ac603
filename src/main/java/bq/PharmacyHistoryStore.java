package bq;

import android.content.Context;

import bo.SearchHistory;

/** The old version's nearby-pharmacy search history. */
public class PharmacyHistoryStore extends SearchHistory {
	public PharmacyHistoryStore(Context context) {
		super(context, "store_search_history");
	}

	public void clearHistory() {
		clear();
	}
}
