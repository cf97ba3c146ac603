package com.qw.android.download;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The screens a forced update holds open; they close together when the update ends. */
public final class ActivityUtils {
	private static final List<Activity> activities = new ArrayList<Activity>();

	private ActivityUtils() {
	}

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void finishAll() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
