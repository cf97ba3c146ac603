package com.qw.android.activity.smartmedicine.mydrug;

/** Deletes an entry of the tag's list: 4 then reloads the list, 6/7 the messages. */
public class DeleteDrugByTagTask implements Runnable {
	private final MyDrugListByTagActivity activity;
	private final String boxId;

	public DeleteDrugByTagTask(MyDrugListByTagActivity activity, String boxId) {
		this.activity = activity;
		this.boxId = boxId;
	}

	@Override
	public void run() {
		DeleteDrugTask.delete(activity, activity.deleteUrl, boxId, activity.handler, 4);
	}
}
