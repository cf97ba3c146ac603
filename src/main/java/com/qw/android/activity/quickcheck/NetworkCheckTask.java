package com.qw.android.activity.quickcheck;

/** Queries the tapped body part (its sub-parts, else its symptoms) for the symptom screen's Handler. */
public class NetworkCheckTask implements Runnable {
	private final SymptomActivity activity;

	public NetworkCheckTask(SymptomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SpmBodyQuery.run(activity.handler, activity.queryBodyUrl, activity.querySymptomsByBodyUrl,
				activity.selectedBodyCode, activity.sexValue, activity.populationValue, activity.positionValue);
	}
}
