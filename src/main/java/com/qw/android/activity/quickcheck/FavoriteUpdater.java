package com.qw.android.activity.quickcheck;

/** Checks, collects or cancels the symptom as a favourite: 3 with the new state, 5 with no answer. */
public class FavoriteUpdater extends Thread {
	private final SymptomDetailActivity activity;
	private final String operation;

	public FavoriteUpdater(SymptomDetailActivity activity, String operation) {
		this.activity = activity;
		this.operation = operation;
	}

	@Override
	public void run() {
		Boolean collected = Favorite.post(activity.collectUrl, activity.flag, 6, operation);
		activity.symptomHandler.obtainMessage(collected == null ? 5 : 3, operation.equals("1") ? 0 : 1, 0, collected)
				.sendToTarget();
	}
}
