/*
 * Confirms a delete from one of three screens. The box id is read when the listener is built, so a
 * later change to the list does not change which entry is deleted. The click then sends that id to
 * the matching screen's dialPhone.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.content.DialogInterface;

/** "确定" deletes the box entry (its screen's dialPhone starts the delete request). */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
	/**
	 * Held as Object because the three screens share no type used here, so onClick tells them
	 * apart with instanceof.
	 */
	private final Object activity;
	private final String boxId;

	public DeleteConfirmListener(MyDrugListActivity activity, int position) {
		this.activity = activity;
		this.boxId = AlarmClickListener.boxIdOf(activity.displayedDrugs.get(position));
	}

	public DeleteConfirmListener(SearchMyDrugActivity activity, int position) {
		this.activity = activity;
		this.boxId = AlarmClickListener.boxIdOf(activity.drugs.get(position));
	}

	DeleteConfirmListener(MyDrugListByTagActivity activity, int position) {
		this.activity = activity;
		this.boxId = AlarmClickListener.boxIdOf(activity.displayedDrugs.get(position));
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Only the three constructors set the field, so an activity that is neither of the first
		// two types is a MyDrugListByTagActivity.
		if (activity instanceof MyDrugListActivity) {
			((MyDrugListActivity) activity).dialPhone(boxId);
		} else if (activity instanceof SearchMyDrugActivity) {
			((SearchMyDrugActivity) activity).dialPhone(boxId);
		} else {
			((MyDrugListByTagActivity) activity).dialPhone(boxId);
		}
	}
}
