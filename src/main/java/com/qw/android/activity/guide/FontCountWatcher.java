package com.qw.android.activity.guide;

/** Loads the makers of the chosen class for the "产地" filter. */
public class FontCountWatcher extends Thread {
	private final AddDrugGuideItemActivity activity;

	public FontCountWatcher(AddDrugGuideItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ClassTreeLoader.load(activity, activity.classId == null ? "" : activity.classId);
	}
}
