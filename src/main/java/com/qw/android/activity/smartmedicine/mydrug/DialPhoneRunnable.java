package com.qw.android.activity.smartmedicine.mydrug;

/** Deletes a found entry: 5 then drops it from the results, 6/7 the messages. */
public class DialPhoneRunnable implements Runnable {
	private final SearchMyDrugActivity activity;
	private final String boxId;

	public DialPhoneRunnable(SearchMyDrugActivity activity, String boxId) {
		this.activity = activity;
		this.boxId = boxId;
	}

	@Override
	public void run() {
		DeleteDrugTask.delete(activity, activity.deleteProductUrl, boxId, activity.handler55, 5);
	}
}
