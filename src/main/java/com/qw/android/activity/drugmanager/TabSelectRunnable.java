package com.qw.android.activity.drugmanager;

/** Loads the member's family (/mbr/queryFamilyList) for the list Handler. */
public class TabSelectRunnable implements Runnable {
	private final FamilyMedicalBoxInfoChangeActivity activity;

	public TabSelectRunnable(FamilyMedicalBoxInfoChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		FamilyRequest.send(activity, activity.listHandler);
	}
}
