package com.qw.android.activity.healthrecord;

import android.content.DialogInterface;

/** "OK" takes the shown photo out of the record; with none left the pager closes as back would. */
public class DrugTabSwitchTask implements DialogInterface.OnClickListener {
	private final HealthRecordPhotoPagerActivity activity;

	public DrugTabSwitchTask(HealthRecordPhotoPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int index = activity.photoPager.getCurrentItem();
		if (index >= activity.photoNames.size()) {
			return;
		}
		activity.deletedNames.add(activity.photoNames.remove(index));
		activity.photoViews.remove(index);
		activity.pagerAdapter.notifyDataSetChanged();
		if (activity.photoNames.isEmpty()) {
			activity.onClick(activity.findViewById(com.qw.android.R.id.photo_back_btn));
		}
	}
}
