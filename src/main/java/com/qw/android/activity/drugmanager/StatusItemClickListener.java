package com.qw.android.activity.drugmanager;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/** A status of the popup filters the box's drugs, loaded from the first page. */
public class StatusItemClickListener implements AdapterView.OnItemClickListener {
	private final BoxDrugListActivity activity;
	private final List<String> statuses;

	public StatusItemClickListener(BoxDrugListActivity activity, List<String> statuses) {
		this.activity = activity;
		this.statuses = statuses;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.statusPopup.dismiss();
		activity.statusText.setText(statuses.get(position));
		DrugListLoadTask.reload(activity);
	}
}
