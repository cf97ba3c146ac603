package com.android.medicine.activity.my.login;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities of the login and registration flow. Each screen of the flow adds its activity;
 * when the flow ends (logged in or registered) finishAll closes them together.
 */
public class MyActivityManager {

	private static final List<Activity> activities = new ArrayList<Activity>();

	private MyActivityManager() {
	}

	/** Adds the activity unless it is already in the list. */
	public static synchronized void addToList(Activity activity) {
		if (activity != null && !activities.contains(activity)) {
			activities.add(activity);
		}
	}

	/** Finishes every listed activity and empties the list. */
	public static void finishAll() {
		List<Activity> all;
		synchronized (MyActivityManager.class) {
			all = new ArrayList<Activity>(activities);
			activities.clear();
		}
		for (Activity activity : all) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
