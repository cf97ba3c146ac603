package com.qw.android.activity.drugmanager;

import android.view.View;
import android.view.ViewParent;

/** A purchase (store and time) shows or hides the drugs bought in it. */
public class ProductItemClickListener implements View.OnClickListener {
	private final int groupPosition;

	public ProductItemClickListener(ConsumeHistoryActivity.ConsumeListAdapter adapter, int groupPosition) {
		this.groupPosition = groupPosition;
	}

	@Override
	public void onClick(View v) {
		ConsumeHistoryActivity activity = activityOf(v);
		if (activity.consumeListView.isGroupExpanded(groupPosition)) {
			activity.consumeListView.collapseGroup(groupPosition);
		} else {
			activity.consumeListView.expandGroup(groupPosition);
		}
	}

	/** The history screen a row of its list belongs to (rows are inflated with the application's context). */
	static ConsumeHistoryActivity activityOf(View row) {
		View view = row;
		while (!(view.getContext() instanceof ConsumeHistoryActivity)) {
			ViewParent parent = view.getParent();
			view = (View) parent;
		}
		return (ConsumeHistoryActivity) view.getContext();
	}
}
