package com.android.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.utils.ActivityMgr;

/**
 * Base application of the base libraries: holds the application context, sets up the HTTP runtime
 * and feeds ActivityMgr from the activity lifecycle. It opens no database: the subclass registers
 * its DAOs after super.onCreate().
 */
public class MApplication extends Application {

	/** Which program runs on the base libraries; MedicineApplication sets 0. */
	public static int app_type;

	private static Context context;

	public static Context getContext() {
		return context;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		HttpFactory.getInstance();
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				ActivityMgr.getInstance().push(activity);
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				ActivityMgr.getInstance().pop(activity);
			}
		});
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
