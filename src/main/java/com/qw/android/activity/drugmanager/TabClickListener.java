package com.qw.android.activity.drugmanager;

/** Loads the box owner's details (/mbr/fetchFamilyDetail) for the fetch Handler. */
public class TabClickListener implements Runnable {
	private final FamilyMedicalBoxInfoChangeActivity activity;

	public TabClickListener(FamilyMedicalBoxInfoChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		FamilyRequest.send(activity, activity.fetchHandler);
	}
}
