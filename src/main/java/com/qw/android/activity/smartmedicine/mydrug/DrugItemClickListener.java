/*
 * Maps a tapped ListView row to a box entry and opens its detail screen. The list is held by
 * reference, so entries added or cleared later are seen when the row is tapped. The
 * package-private constructor lets another screen reuse this with its own list.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.qw.android.activity.BaseActivity;

import model.MyDrugInfo;

import java.util.List;

/** A tapped box entry (rows after the list's headers) opens its detail ("flg" = the box id). */
public class DrugItemClickListener implements AdapterView.OnItemClickListener {
	private final BaseActivity activity;
	private final List<MyDrugInfo> drugs;

	public DrugItemClickListener(MyDrugListActivity activity) {
		this(activity, activity.displayedDrugs);
	}

	DrugItemClickListener(BaseActivity activity, List<MyDrugInfo> drugs) {
		this.activity = activity;
		this.drugs = drugs;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows count in position, so they are subtracted: with one header, position 3 is
		// index 2. The parent must be a ListView for the cast to hold.
		int index = position - ((android.widget.ListView) parent).getHeaderViewsCount();
		// Taps on headers, or on a footer past the list's end, fall out of range and are ignored.
		if (index < 0 || index >= drugs.size()) {
			return;
		}
		Bundle extras = new Bundle();
		extras.putString("flg", AlarmClickListener.boxIdOf(drugs.get(index)));
		activity.startActivityWithExtras(activity, DrugDetailActivity.class, false, "in", extras);
	}
}
