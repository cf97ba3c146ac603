/*
 * Handles a pick in the store-type popup. It remembers the index on the screen and in preferences,
 * shows the picked name, then reloads on a worker thread.
 */
package com.qw.android.activity.store;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.qw.android.util.DialogUtil;

/** The chosen store type is kept ("search_type", "position") and the nearby list loads again in it. */
public class StoreTypeItemClickListener implements AdapterView.OnItemClickListener {
	private final NearbyStoreActivity activity;

	public StoreTypeItemClickListener(NearbyStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.storeTypePopup.dismiss();
		activity.storeTypeIndex = position;
		activity.getSharedPreferences("search_type", Context.MODE_PRIVATE).edit().putInt("position", position).commit();
		activity.storeTypeText.setText((String) parent.getItemAtPosition(position));
		// Without a network the choice is still saved and shown; only the reload is skipped.
		if (!activity.checkNetwork()) {
			return;
		}
		DialogUtil.showProgressDialog(activity);
		// With known location info, the nearby list's first page reloads; otherwise the recommend
		// task runs.
		new Thread(activity.geogInfo != null ? new RefreshNearbyTask(activity) : new FetchRecommendTask(activity)).start();
	}
}
