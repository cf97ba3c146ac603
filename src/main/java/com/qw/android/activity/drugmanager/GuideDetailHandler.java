package com.qw.android.activity.drugmanager;

/** Empties the purchase list and loads its first page again (run on the main thread). */
public class GuideDetailHandler implements Runnable {
	private final ConsumeHistoryActivity activity;

	public GuideDetailHandler(ConsumeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.resetConsumeList();
		if (activity.checkNetwork()) {
			activity.progressDialog.show();
			new Thread(activity.loadConsumeRunnable).start();
		}
	}
}
