/*
 * Serves two screens. On the drug guidance grid it is the item click listener, and the feed's list
 * adapter creates one per row with a fixed position. The constructor that was used decides which
 * fields are set, so each callback works only in its own setup, because the other fields stay
 * null.
 */
package com.qw.android.activity.guide;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import bo.DiseaseInfo;
import bo.DrugGuideInfo;
import bo.DrugInfo;

/**
 * A guidance item of the drug/disease grid opens its messages (flg: item id, flg2: name, type: 1
 * drug, 2 disease); a message of the guidance feed opens its detail ("id") and counts as read.
 */
public class GuideItemClickListener implements AdapterView.OnItemClickListener, View.OnClickListener {
	private DrugGuideActivity activity;
	private HealthGuideActivity.GuideListAdapter adapter;
	private int position;

	public GuideItemClickListener(DrugGuideActivity activity) {
		this.activity = activity;
	}

	/**
	 * position is fixed when the row is bound, so a click reads whatever item the adapter holds at
	 * that index.
	 */
	public GuideItemClickListener(HealthGuideActivity.GuideListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, HealthGuideDetailListActivity.class);
		Object item = parent.getItemAtPosition(position);
		// Any item that is not a DrugInfo is cast to DiseaseInfo, so the grid must hold only these
		// two types.
		if (item instanceof DrugInfo) {
			intent.putExtra("flg", ((DrugInfo) item).getId());
			intent.putExtra("flg2", ((DrugInfo) item).getName());
			intent.putExtra("type", HealthGuideActivity.TYPE_DRUG);
		} else {
			intent.putExtra("flg", ((DiseaseInfo) item).getId());
			intent.putExtra("flg2", ((DiseaseInfo) item).getDiseaseName());
			intent.putExtra("type", HealthGuideActivity.TYPE_DISEASE);
		}
		activity.startActivity(intent);
		activity.overrideTransition("in");
	}

	@Override
	public void onClick(View v) {
		DrugGuideInfo guide = (DrugGuideInfo) adapter.getItem(position);
		// The unread mark is cleared and the list refreshed before the detail opens, so the row
		// shows as read on return.
		guide.setUnread(0);
		adapter.notifyDataSetChanged();
		Intent intent = new Intent(v.getContext(), HealthGuideDetailActivity.class);
		intent.putExtra("id", guide.getId());
		v.getContext().startActivity(intent);
	}
}
