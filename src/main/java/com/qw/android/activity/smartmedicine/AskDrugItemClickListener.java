/*
 * Row click listener built for one adapter position. It opens AskDrugDetailActivity for a result,
 * passing the question's class id and, as teamId, the question's own id.
 */
package com.qw.android.activity.smartmedicine;

import android.os.Bundle;
import android.view.View;

import model.AskDrugItem;

/** A tapped question opens its answer thread. */
public class AskDrugItemClickListener implements View.OnClickListener {
	private final AskDrugActivity.AskDrugAdapter adapter;
	private final int position;

	public AskDrugItemClickListener(AskDrugActivity.AskDrugAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The view's context must be the AskDrugActivity itself, or the cast fails.
		AskDrugActivity activity = (AskDrugActivity) v.getContext();
		AskDrugItem item = (AskDrugItem) adapter.getItem(position);
		Bundle extras = new Bundle();
		extras.putString("classId", item.getClassId());
		extras.putString("teamId", item.getId());
		activity.startActivityForResultWithAnim(activity, AskDrugDetailActivity.class, false, "in", extras);
	}
}
